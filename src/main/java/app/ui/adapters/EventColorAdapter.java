/*
 * Shows event types as colored rows in a RecyclerView. Every row is dimmed except the one whose id
 * matches selectedId, and the last row gets a plus icon. setColors or setEvents hand in the list,
 * pick the row whose type id matches, and move it to the front. The row count stays at its
 * starting 5 until updateCount sets it to the list size. A tap on an unselected row stores its id,
 * moves it to the front and reports it to onColorSelected with false, while selectColor reports
 * with true.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;

import extensions.DrawableTinter;
import extensions.ScreenUtils;

import kotlin.Unit;

import models.Event;
import models.EventType;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EventColorAdapter extends RecyclerView.Adapter<EventColorAdapter.EventColorViewHolder> {
    private final Activity activity;
    private ArrayList<EventType> colors;
    /**
     * getItemCount returns this value. It does not follow the list size by itself and is only set
     * to that size by updateCount.
     */
    private int itemCount;
    private ColorSelectionListener listener;
    private final Function2<EventType, Boolean, Unit> onColorSelected;
    /**
     * Holds an EventType id, not a type id: setColors and setEvents match on getTypeId and then
     * store the matching type's getId here.
     */
    private long selectedId;

    public interface ColorSelectionListener {
        void onAddClicked();

        void onColorPicked(EventType eventType);
    }

    public static final class EventColorViewHolder extends RecyclerView.ViewHolder {

        private final EventColorAdapter adapter;

        private final AppCompatImageView addIcon;

        private final LinearLayout backgroundLayout;

        private final RelativeLayout eventBgLayout;

        private final ImageView imageView;

        private final TextView titleView;

        public EventColorViewHolder(View view, EventColorAdapter adapter) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.adapter = adapter;
            this.addIcon = view.findViewById(R.id.iv_add);
            this.backgroundLayout = view.findViewById(R.id.ll_event_background);
            this.eventBgLayout = view.findViewById(R.id.rl_event_bg);
            this.imageView = view.findViewById(R.id.event_type_color);
            this.titleView = view.findViewById(R.id.tv_event_name);
        }

        public final AppCompatImageView getAddIcon() {
            return this.addIcon;
        }

        public final LinearLayout getBackgroundLayout() {
            return this.backgroundLayout;
        }

        /**
         * isLast shows the plus icon on one row only. The highlight is worked out again on every
         * bind, so a recycled row does not keep its old state.
         */
        public final void bind(Activity activity, EventType eventType, boolean isLast, long selectedId) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(eventType, "event");
            if (isLast) {
                this.addIcon.setVisibility(View.VISIBLE);
            } else {
                this.addIcon.setVisibility(View.GONE);
            }
            // An alpha of 100 out of 255 gives the outer background a faded copy of the type's
            // color, about 39% opaque. The inner layout gets the full color.
            this.backgroundLayout.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(eventType.getColor(), 100)));
            this.eventBgLayout.setBackgroundTintList(ColorStateList.valueOf(eventType.getColor()));
            DrawableTinter.applyFill$default(this.imageView, eventType.getColor(), ScreenUtils.getBackgroundColor(activity), false, 4, null);
            this.titleView.setText(eventType.getTitle());
            Long id = eventType.getId();
            // A type with no id is never shown as selected.
            if (id == null || id.longValue() != selectedId) {
                this.eventBgLayout.setAlpha(0.4f);
            } else {
                this.eventBgLayout.setAlpha(1.0f);
            }
        }
    }

    public EventColorAdapter(Activity activity, long j, Function2<? super EventType, ? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.onColorSelected = (Function2<EventType, Boolean, Unit>) callback;
        this.selectedId = j;
        this.itemCount = 5;
    }

    @Override
    public void onBindViewHolder(EventColorViewHolder holder, int position) {
        EventType eventType;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Log.d("EventColorsAdapter", "onBindViewHolder A13 : <<>><>" + position);
        // With the starting itemCount of 5, only position 4 gets the plus icon.
        boolean isLast = position == this.itemCount + (-1);
        // If no list has been set, nothing is bound and the holder keeps whatever it showed
        // before. The listeners below are still attached.
        if (this.colors != null) {
            eventType = this.colors.get(position);
        } else {
            eventType = null;
        }
        if (eventType != null) {
            holder.bind(this.activity, eventType, isLast, this.selectedId);
        }
        final EventType boundType = eventType;
        holder.getBackgroundLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Long id;
                Long newId;
                boolean alreadySelected = true;
                // A tap on the already selected type does nothing. Any other tap on a type with an
                // id updates selectedId, moves the type to the front and reports it with false.
                if (boundType == null || ((id = boundType.getId()) == null || id.longValue() != EventColorAdapter.this.selectedId)) {
                    alreadySelected = false;
                }
                if (!alreadySelected) {
                    if (boundType != null) {
                        newId = boundType.getId();
                    } else {
                        newId = null;
                    }
                    if (newId == null) {
                        return;
                    }
                    EventColorAdapter.this.selectedId = newId.longValue();
                    // selectAndNotify reorders the list, refreshes it, and reports the type with
                    // false. selectColor reports with true instead.
                    EventColorAdapter.this.selectAndNotify(boundType, false);
                    EventColorAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // The listener is set on every row, but the icon is visible only on the last row, so only
        // that row can report an add.
        holder.getAddIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ColorSelectionListener listener = EventColorAdapter.this.listener;
                if (listener != null) {
                    listener.onAddClicked();
                }
            }
        });
        // This runs on every bind that has a type, so onColorPicked fires for each row as it is
        // bound, not only on taps.
        ColorSelectionListener colorSelectionListener = this.listener;
        if (colorSelectionListener != null) {
            if (eventType == null) {
                return;
            }
            colorSelectionListener.onColorPicked(eventType);
        }
    }

    @Override
    public EventColorViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.activity).inflate(R.layout.event_color_item_layout, parent, false);
        Intrinsics.checkNotNull(view);
        return new EventColorViewHolder(view, this);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /**
     * remove drops the first element equal to eventType, and add then puts it at index 0. A type
     * already in the list moves without being duplicated; a type not in it is inserted and the
     * list grows. Example: [A, B, C] with C gives [C, A, B].
     */
    private final void moveToFront(EventType eventType) {
        if (this.colors != null) {
            this.colors.remove(eventType);
        }
        if (this.colors != null) {
            this.colors.add(0, eventType);
        }
        notifyDataSetChanged();
    }

    private final void selectAndNotify(EventType eventType, boolean z) {
        moveToFront(eventType);
        this.onColorSelected.invoke(eventType, Boolean.valueOf(z));
    }

    /**
     * Changes the highlight and the order without calling onColorSelected.
     */
    public final void setSelected(long j, EventType event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.selectedId = j;
        moveToFront(event);
    }

    public final void setListener(ColorSelectionListener colorSelectionListener) {
        this.listener = colorSelectionListener;
    }

    /**
     * With no list set, the count becomes 0.
     */
    public final void updateCount() {
        int i;
        ArrayList<EventType> arrayList = this.colors;
        if (arrayList != null) {
            i = arrayList.size();
        } else {
            i = 0;
        }
        this.itemCount = i;
        notifyDataSetChanged();
    }

    /**
     * Unlike a tap, this leaves selectedId unchanged, so the highlight stays where it was. The
     * type still moves to the front and is reported with true.
     */
    public final void selectColor(EventType eventType) {
        if (eventType == null) {
            return;
        }
        moveToFront(eventType);
        this.onColorSelected.invoke(eventType, Boolean.TRUE);
    }

    public final void setEvents(ArrayList<EventType> colors, long j, Event mEvent) {
        Intrinsics.checkNotNullParameter(mEvent, "mEvent");
        if (this.colors != null) {
            this.colors.clear();
        }
        this.colors = colors;
        Intrinsics.checkNotNull(colors);
        // Only the first type whose getTypeId equals j is selected. If none matches, selectedId
        // and the order stay as they were. Example: j of 3 over types with type ids 1, 3, 3
        // selects the second type.
        for (EventType eventType : colors) {
            if (eventType.getTypeId() == j) {
                // When j is 1, the matched type's color is overwritten with mEvent's color before
                // the type moves to the front.
                if (j == 1) {
                    eventType.setColor(mEvent.getColor());
                }
                Long lH = eventType.getId();
                Intrinsics.checkNotNull(lH);
                this.selectedId = lH.longValue();
                moveToFront(eventType);
                return;
            }
        }
    }

    /**
     * Uses the same lookup as setEvents but takes no color from an event. Neither method updates
     * itemCount.
     */
    public final void setColors(ArrayList<EventType> colors, long j) {
        if (this.colors != null) {
            this.colors.clear();
        }
        this.colors = colors;
        Intrinsics.checkNotNull(colors);
        for (EventType eventType : colors) {
            Log.d("EventActivity", "setColorsAdapter A13 : >>> 22>>>" + j + "//" + eventType.getTypeId());
            if (eventType.getTypeId() == j) {
                Long lH = eventType.getId();
                Intrinsics.checkNotNull(lH);
                this.selectedId = lH.longValue();
                moveToFront(eventType);
                return;
            }
        }
    }
}
