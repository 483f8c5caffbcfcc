/*
 * Lists event categories in a RecyclerView, and each row shows a title and an icon taken from a
 * TypedArray at the same index. The row at position 2 is swapped for a medium ad. A tap on a row
 * or on its add button goes through handleClick, which passes the category to onCategoryClick
 * unless the position is the ad slot. The ad does not shift the list: the category at index 2 is
 * still bound, but its layout is hidden, so it never shows.
 */
package app.ui.adapters;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyTextView;

import java.util.ArrayList;

import ads.AdManager;

import kotlin.Unit;

import models.EventType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class EventCategoryAdapter extends RecyclerView.Adapter<EventCategoryAdapter.CategoryViewHolder> {
    private final ArrayList<EventType> categories;
    private final FragmentActivity fragment;
    /**
     * Indexed by the same position as categories. The adapter only reads from it and never
     * recycles it.
     */
    private final TypedArray icons;
    private final Function1<EventType, Unit> onCategoryClick;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final ImageView addButton;

        private final LinearLayout adLayout;

        private final RelativeLayout holderLayout;

        private final AppCompatImageView iconView;

        private final MyTextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.addButton = view.findViewById(R.id.iv_add);
            this.titleView = view.findViewById(R.id.event_type_title);
            this.iconView = view.findViewById(R.id.iv_category_icon);
            this.holderLayout = view.findViewById(R.id.event_type_holder);
            this.adLayout = view.findViewById(R.id.rectAd);
        }

        public final ImageView getAddButton() {
            return this.addButton;
        }

        public final RelativeLayout getHolderLayout() {
            return this.holderLayout;
        }

        public final LinearLayout getAdLayout() {
            return this.adLayout;
        }

        /**
         * Fills only the title and icon. onBindViewHolder sets the visibility of the ad and holder
         * layouts.
         */
        public final void bind(EventType eventType, int iconRes) {
            Intrinsics.checkNotNullParameter(eventType, "event");
            this.titleView.setText(eventType.getTitle());
            this.iconView.setImageResource(iconRes);
        }
    }

    public EventCategoryAdapter(FragmentActivity fragment, ArrayList<EventType> eventList, TypedArray iconList, Function1<? super EventType, Unit> callback) {
        Intrinsics.checkNotNullParameter(eventList, "eventList");
        Intrinsics.checkNotNullParameter(iconList, "iconList");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.icons = iconList;
        this.onCategoryClick = (Function1<EventType, Unit>) callback;
        this.fragment = fragment;
        this.categories = eventList;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // the third position shows an ad instead of a category
        if (i == 2) {
            holder.getAdLayout().setVisibility(View.VISIBLE);
            holder.getHolderLayout().setVisibility(View.GONE);
            // Clearing first keeps a rebound holder from stacking a second ad next to the one it
            // already holds.
            holder.getAdLayout().removeAllViews();
            View adView = AdManager.getInstance().getMediumAd(this.fragment, "Reminder");
            // A view can have only one parent, and addView throws if it still has one. An ad view
            // that is still attached somewhere else is therefore detached first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.getAdLayout().addView(adView);
        } else {
            // Both visibilities are reset on every bind because a holder that once showed the ad
            // may be recycled for a normal row.
            holder.getAdLayout().setVisibility(View.GONE);
            holder.getHolderLayout().setVisibility(View.VISIBLE);
        }
        // The category at index 2 is still read and bound here, behind the hidden holder layout.
        // For example, five categories give five rows: four visible categories and one ad.
        Intrinsics.checkNotNullExpressionValue(this.categories.get(i), "get(...)");
        EventType eventType = this.categories.get(i);
        // A type beyond the icons shows the generic category icon.
        holder.bind(eventType, this.icons.getResourceId(i, R.drawable.ic_event_category));
        // Both listeners capture the position i and the type as bound. They are replaced each time
        // the holder is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClicked(EventCategoryAdapter.this, i, eventType, view);
            }
        });
        holder.getAddButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onAddClicked(EventCategoryAdapter.this, i, eventType, view);
            }
        });
    }

    /**
     * Row taps and add-button taps end in the same handleClick, so both report the category in the
     * same way.
     */
    private static final void onItemClicked(EventCategoryAdapter this$0, int i, EventType event, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        this$0.handleClick(i, event);
    }

    private static final void onAddClicked(EventCategoryAdapter this$0, int i, EventType event, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        this$0.handleClick(i, event);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.fragment).inflate(R.layout.event_category_item_layout, parent, false);
        Intrinsics.checkNotNull(view);
        return new CategoryViewHolder(view);
    }

    /**
     * Position 2 is the ad row, so taps there never reach the callback, even though a category is
     * bound behind it.
     */
    private final void handleClick(int adapterPosition, EventType eventType) {
        if (adapterPosition == 2) {
            return;
        }
        this.onCategoryClick.invoke(eventType);
    }

    @Override
    public int getItemCount() {
        // The ad takes a category's slot rather than adding a row, so the count equals the list
        // size.
        return this.categories.size();
    }
}
