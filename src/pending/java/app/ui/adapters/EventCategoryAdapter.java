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

import l8.q_2;

import models.EventType;

import y8.l_2;

import z8.k_2;

/**
 * Lists categories, taking each icon from icons at the same position. Position 2 shows an ad in
 * place of its category. icons and categories must line up index for index.
 */
public final class EventCategoryAdapter extends RecyclerView.Adapter<EventCategoryAdapter.CategoryViewHolder> {
    private final ArrayList<EventType> categories;
    private final FragmentActivity fragment;
    private final TypedArray icons;
    private final l_2<EventType, q_2> onCategoryClick;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final ImageView addButton;

        private final LinearLayout adLayout;

        private final RelativeLayout holderLayout;

        private final AppCompatImageView iconView;

        private final MyTextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            k_2.f(view, "itemView");
            this.addButton = (ImageView) view.findViewById(R.id.iv_add);
            this.titleView = (MyTextView) view.findViewById(R.id.event_type_title);
            this.iconView = (AppCompatImageView) view.findViewById(R.id.iv_category_icon);
            this.holderLayout = (RelativeLayout) view.findViewById(R.id.event_type_holder);
            this.adLayout = (LinearLayout) view.findViewById(R.id.rectAd);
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

        public final void bind(EventType eventType, int i) {
            k_2.f(eventType, "event");
            this.titleView.setText(eventType.getTitle());
            this.iconView.setImageResource(i);
        }
    }

    public EventCategoryAdapter(FragmentActivity fragment, ArrayList<EventType> eventList, TypedArray iconList, l_2<? super EventType, q_2> callback) {
        k_2.f(eventList, "eventList");
        k_2.f(iconList, "iconList");
        k_2.f(callback, "callback");
        this.icons = iconList;
        this.onCategoryClick = (l_2<EventType, q_2>) callback;
        this.fragment = fragment;
        this.categories = eventList;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int i) {
        k_2.f(holder, "holder");
        // the third position shows an ad instead of a category
        if (i == 2) {
            // Visibility is set in both branches because holders are recycled. A holder that
            // showed the ad must hide it again when bound to another position.
            holder.getAdLayout().setVisibility(View.VISIBLE);
            holder.getHolderLayout().setVisibility(View.GONE);
            holder.getAdLayout().addView(AdManager.getInstance().getMediumAd(this.fragment, "Reminder"));
        } else {
            holder.getAdLayout().setVisibility(View.GONE);
            holder.getHolderLayout().setVisibility(View.VISIBLE);
        }
        // The category at index 2 is still bound into the hidden holder layout, so the list needs
        // an entry there.
        ArrayList<EventType> arrayList = this.categories;
        k_2.e(arrayList.get(i), "get(...)");
        EventType eventType = arrayList.get(i);
        // -1 is the fallback TypedArray returns when icons has no resource at i.
        holder.bind(eventType, this.icons.getResourceId(i, -1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is captured at bind time. The list must not change without
                // rebinding, or the ad check below would compare a stale index.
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
     * The row and its add button both lead to handleClick, so they act the same.
     */
    private static final void onItemClicked(EventCategoryAdapter this$0, int i, EventType event, View it) {
        k_2.f(this$0, "this$0");
        k_2.f(event, "$event");
        this$0.handleClick(i, event);
    }

    private static final void onAddClicked(EventCategoryAdapter this$0, int i, EventType event, View it) {
        k_2.f(this$0, "this$0");
        k_2.f(event, "$event");
        this$0.handleClick(i, event);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        k_2.f(parent, "parent");
        View view = LayoutInflater.from(this.fragment).inflate(R.layout.event_category_item_layout, parent, false);
        k_2.c(view);
        return new CategoryViewHolder(view);
    }

    private final void handleClick(int adapterPosition, EventType eventType) {
        // Clicks at the ad position never reach onCategoryClick.
        if (adapterPosition == 2) {
            return;
        }
        this.onCategoryClick.e(eventType);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
