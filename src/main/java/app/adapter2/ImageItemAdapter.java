/*
 * Shows a list of news items as rows that display a day, a time, a temperature and an icon loaded
 * with Picasso. The adapter keeps its own copy of the rows, and setItems swaps that copy and
 * rebinds everything. onCreateViewHolder inflates a ListItemBinding and wraps it in an
 * ItemViewHolder. onBindViewHolder fills the holder through bind, then styles it by position, so
 * the first row gets its own background and text colour.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemBinding;
import app.weather.NewsItem;
import app.weather2.WeatherUtils;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<NewsItem> items;
    /**
     * Holds only the binding inflated most recently, because each onCreateViewHolder call
     * overwrites it; each holder keeps its own binding.
     */
    private ListItemBinding binding;

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter; a null list
     * makes the ArrayList copy constructor throw.
     */
    public ImageItemAdapter(Context context, ArrayList<NewsItem> list) {
        this.context = context;
        this.items = new ArrayList(list);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced by a copy
     * and every row is rebound through notifyDataSetChanged.
     */
    public final void setItems(ArrayList<NewsItem> list) {
        if (list != null) {
            this.items = new ArrayList(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final NewsItem item = getItem(position);
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.bind(context, item);

        // Both branches set the background and all three text colours, because a recycled holder
        // may last have been styled as the first row; with only one branch a reused view would
        // keep the first-row look at another position.
        if (position == 0) {
            vh.getContainer().setBackground(ContextCompat.getDrawable(this.context, R.drawable.firstItemBackground));
            vh.getTitleView().setTextColor(this.context.getResources().getColor(R.color.firstItemText));
            vh.getSubtitleView().setTextColor(this.context.getResources().getColor(R.color.firstItemText));
            vh.getDetailView().setTextColor(this.context.getResources().getColor(R.color.firstItemText));
        } else {
            vh.getContainer().setBackground(ContextCompat.getDrawable(this.context, R.drawable.itemBackground));
            vh.getTitleView().setTextColor(this.context.getResources().getColor(R.color.itemText));
            vh.getSubtitleView().setTextColor(this.context.getResources().getColor(R.color.itemText));
            vh.getDetailView().setTextColor(this.context.getResources().getColor(R.color.itemText));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        this.binding = ListItemBinding.inflate(inflater, parent, false);
        ListItemBinding itemBinding = this.binding;
        Intrinsics.checkNotNull(itemBinding);
        return new ItemViewHolder(itemBinding);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1; null comes back
     * only when items is null.
     */
    public final NewsItem getItem(int position) {
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayoutCompat container;
        private AppCompatTextView titleView;
        private AppCompatTextView detailView;
        private AppCompatTextView subtitleView;
        private final ListItemBinding binding;

        public ItemViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Each lookup must find its view, since checkNotNullExpressionValue throws when the
            // inflated layout lacks any of the four ids.
            View view = this.itemView.findViewById(R.id.itemContainer);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.container = (LinearLayoutCompat) view;
            view = this.itemView.findViewById(R.id.itemTitle);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.titleView = (AppCompatTextView) view;
            view = this.itemView.findViewById(R.id.itemSubtitle);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.subtitleView = (AppCompatTextView) view;
            view = this.itemView.findViewById(R.id.itemDetail);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.detailView = (AppCompatTextView) view;
        }

        /**
         * A null item passes null to each formatter, so the text shown then depends on how
         * WeatherUtils handles null.
         */
        public final void bind(Context context, NewsItem item) {
            Intrinsics.checkNotNullParameter(context, "context");
            String text = WeatherUtils.INSTANCE.formatDayOfWeek(item != null ? item.getTime() : null);
            this.binding.dayText.setText(text);
            text = WeatherUtils.INSTANCE.formatHourMinute(item != null ? item.getTime() : null);
            this.binding.timeText.setText(text);
            this.binding.temperatureText.setText(WeatherUtils.INSTANCE.formatTemperatureNumber(context, item != null ? Double.valueOf(item.getTemperature()) : null));
            // String.valueOf turns a null URL into the text "null" before the check. An address
            // that fails the check gets "https:" put in front, so a scheme-relative address
            // starting with // gains an explicit https scheme; Picasso then loads the image into
            // iconImage asynchronously.
            if (WeatherUtils.INSTANCE.isHttpUrl(String.valueOf(item != null && item.getIcon() != null ? item.getIcon().getUrl() : null))) {
                text = item != null && item.getIcon() != null ? item.getIcon().getUrl() : null;
                Picasso.get().load(text).into(this.binding.iconImage);
            } else {
                text = item != null && item.getIcon() != null ? item.getIcon().getUrl() : null;
                text = "https:" + text;
                Picasso.get().load(text).into(this.binding.iconImage);
            }
        }

        public final LinearLayoutCompat getContainer() {
            return this.container;
        }

        public final AppCompatTextView getTitleView() {
            return this.titleView;
        }

        public final AppCompatTextView getDetailView() {
            return this.detailView;
        }

        public final AppCompatTextView getSubtitleView() {
            return this.subtitleView;
        }
    }

}
