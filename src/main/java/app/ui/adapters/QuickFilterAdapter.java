/*
 * Shows a chosen subset of event types as quick filter buttons, each with a colored line under it.
 * A tap switches that type's visibility in the app settings. The constructor turns the
 * quick-filter id strings into types, marks as selected the ones already in the settings' visible
 * set, and sorts them by title. A tap flips the type in the stored visible ids, updates
 * selectedIds, rebinds that row and then calls the callback. Row widths are set when a row is
 * created.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity;
import com.tools.calendar.views.MyButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.calendar.EventHelpersKt;

import commons.ColorUtils;
import extensions.ScreenUtils;

import kotlin.Unit;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import models.EventType;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class QuickFilterAdapter extends RecyclerView.Adapter<QuickFilterAdapter.QuickFilterViewHolder> {

    private final HinduCalendarBaseActivity activity;

    private final ArrayList<EventType> activeTypes;

    private final Function0<Unit> callback;
    /**
     * Shared by every row, so a tap on any button within 300 ms of the last accepted tap on any
     * button is ignored.
     */
    private long lastClickTime;
    private final int minWidth;
    private final Set<String> quickFilterIds;
    private final int selectedTextColor;

    /**
     * Ids of the types shown as selected. bind reads this set and setTypeSelected writes it, while
     * toggle changes the stored settings separately.
     */
    private final HashSet<Long> selectedIds;

    private final List<EventType> eventTypes;

    private final int unselectedTextColor;
    /**
     * Read from the settings once, only to pick the initial selection. Later toggles read and
     * write the settings directly, not this copy.
     */
    private final Set<String> visibleIds;

    public final class QuickFilterViewHolder extends RecyclerView.ViewHolder {

        private final MyButton button;

        private final ImageView colorView;

        public QuickFilterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.button = view.findViewById(R.id.quick_filter_event_type);
            this.colorView = view.findViewById(R.id.quick_filter_event_type_color);
        }

        public final View bind(final EventType eventType) {
            Intrinsics.checkNotNullParameter(eventType, "eventType");
            // The listener below captures zA, so each tap flips the state the row had when it was
            // bound. notifyItemChanged after the toggle rebinds the row with the new state.
            final boolean zA = CollectionsKt.contains(QuickFilterAdapter.this.selectedIds, eventType.getId());
            this.button.setText(eventType.getTitle());
            // A selected type gets the primary text color and the active line height. An
            // unselected type gets the primary color at a quarter alpha and the inactive line
            // height.
            int textColor = zA ? QuickFilterAdapter.this.selectedTextColor : QuickFilterAdapter.this.unselectedTextColor;
            this.button.setTextColor(textColor);
            this.colorView.getLayoutParams().height = this.itemView.getResources().getDimensionPixelSize(zA ? R.dimen.quick_filter_active_line_size : R.dimen.quick_filter_inactive_line_size);
            this.colorView.setBackgroundColor(eventType.getColor());
            this.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // ignore clicks that follow too quickly on the previous one
                    if (System.currentTimeMillis() - QuickFilterAdapter.this.lastClickTime > 300) {
                        // The callback runs after toggle, so it sees the settings and selectedIds
                        // already updated.
                        QuickFilterAdapter.this.lastClickTime = System.currentTimeMillis();
                        toggle(!zA, eventType);
                        QuickFilterAdapter.this.getOnSelectionChanged().invoke();
                    }
                }
            });
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            return view;
        }

        /**
         * The settings store ids as strings, so the Long id is turned into its String form. true
         * adds it to the visible set and false removes it, and the row is then refreshed at its
         * current adapter position.
         */
        private final void toggle(boolean z, EventType eventType) {
            QuickFilterAdapter quickFilterAdapter = QuickFilterAdapter.this;
            EventHelpersKt.getSettings(quickFilterAdapter.getActivity()).setVisibleEventTypeIds(z
                    ? SetsKt.plus(EventHelpersKt.getSettings(quickFilterAdapter.getActivity()).getVisibleEventTypeIds(), String.valueOf(eventType.getId()))
                    : SetsKt.minus(EventHelpersKt.getSettings(quickFilterAdapter.getActivity()).getVisibleEventTypeIds(), String.valueOf(eventType.getId())));
            quickFilterAdapter.setTypeSelected(z, eventType, getAdapterPosition());
        }
    }

    public QuickFilterAdapter(HinduCalendarBaseActivity activity, List<EventType> allEventTypes, Set<String> quickFilterEventTypeIds, Function0<Unit> callback) {
        EventType next;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(allEventTypes, "allEventTypes");
        Intrinsics.checkNotNullParameter(quickFilterEventTypeIds, "quickFilterEventTypeIds");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.eventTypes = allEventTypes;
        this.quickFilterIds = quickFilterEventTypeIds;
        this.callback = callback;
        this.selectedIds = new HashSet<>();
        this.activeTypes = new ArrayList<>();
        this.visibleIds = EventHelpersKt.getSettings(activity).getVisibleEventTypeIds();
        int iI = ScreenUtils.getPrimaryColor(activity);
        this.selectedTextColor = iI;
        this.unselectedTextColor = ColorUtils.adjustAlpha(iI, 0.25f);
        this.minWidth = activity.getResources().getDimensionPixelSize(R.dimen.quick_filter_min_width);
        // Types are resolved in the set's iteration order. For each id string, the first type
        // whose String.valueOf(id) matches is taken, and ids with no match are skipped.
        for (String str : quickFilterEventTypeIds) {
            Iterator<EventType> it = allEventTypes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                } else {
                    next = it.next();
                    if (Intrinsics.areEqual(String.valueOf(next.getId()), str)) {
                        break;
                    }
                }
            }
            EventType eventType = next;
            if (eventType != null) {
                this.activeTypes.add(eventType);
                // Only types whose id is also in the visible set start out selected.
                if (this.visibleIds.contains(String.valueOf(eventType.getId()))) {
                    Long id = eventType.getId();
                    Intrinsics.checkNotNull(id);
                    this.selectedIds.add(id);
                }
            }
        }
        ArrayList<EventType> arrayList = this.activeTypes;
        // Sorting by title makes the final order independent of the set's order.
        if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, new EventTypeNameComparator<>());
        }
    }

    public final HinduCalendarBaseActivity getActivity() {
        return this.activity;
    }

    public final Function0<Unit> getOnSelectionChanged() {
        return this.callback;
    }

    /**
     * Removing an id that is not in the set leaves the set unchanged. notifyItemChanged redraws
     * just that row.
     */
    private final void setTypeSelected(boolean z, EventType eventType, int i) {
        if (z) {
            Long id = eventType.getId();
            Intrinsics.checkNotNull(id);
            this.selectedIds.add(id);
        } else {
            this.selectedIds.remove(eventType.getId());
        }
        notifyItemChanged(i);
    }

    @Override
    public void onBindViewHolder(QuickFilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullExpressionValue(this.activeTypes.get(position), "get(...)");
        holder.bind(this.activeTypes.get(position));
    }

    @Override
    public QuickFilterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Uses the parent's measured width at the time the holder is created, so each holder's
        // width stays fixed after that.
        int measuredWidth = parent.getMeasuredWidth();
        View viewInflate = this.activity.getLayoutInflater().inflate(R.layout.quick_filter_event_type_view, parent, false);
        // Example: a 1080 px parent with a 200 px minimum fits 4 types (800 px), so each gets 270
        // px. 6 types (1200 px) do not fit, so each gets 200 px. The division only runs when rows
        // exist, because with no types the count is 0 and no holder is created.
        if (this.minWidth * this.activeTypes.size() > measuredWidth) {
            viewInflate.getLayoutParams().width = this.minWidth;
        } else {
            viewInflate.getLayoutParams().width = measuredWidth / this.activeTypes.size();
        }
        Intrinsics.checkNotNull(viewInflate);
        return new QuickFilterViewHolder(viewInflate);
    }

    @Override
    public int getItemCount() {
        return this.activeTypes.size();
    }
}
