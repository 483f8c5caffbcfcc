/*
 * Lists chosen countries by name and lets the user remove one through an icon on each row. The
 * list is empty until setItems supplies a copy of the caller's list. The imported flag, fixed at
 * construction, puts every row in either a greyed style without the remove icon or an active style
 * with it. Tapping the icon sends true and the row's country to the callback through
 * handleRemoveClick and invokeCallback. The adapter does not drop the item itself, so the caller
 * must pass a new list to setItems to update the display.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import models.Country;

public final class SelectedCountryAdapter extends RecyclerView.Adapter<SelectedCountryAdapter.SelectedCountryViewHolder> {
    private final Activity activity;
    private final boolean imported;
    private final Function2<Boolean, Country, Unit> onRemove;
    /**
     * Null until setItems is first called; getItemCount and onBindViewHolder treat null as no
     * rows.
     */
    private ArrayList<Country> items;

    public SelectedCountryAdapter(Activity activity, boolean imported, Function2<? super Boolean, ? super Country, Unit> callback) {
        this.activity = activity;
        this.imported = imported;
        // The unchecked cast holds because the callback accepts supertypes of both Boolean and
        // Country.
        this.onRemove = (Function2<Boolean, Country, Unit>) callback;
    }

    public static final void handleRemoveClick(SelectedCountryAdapter selectedCountryAdapter, Country country) {
        selectedCountryAdapter.invokeCallback(country);
    }

    private final void invokeCallback(Country country) {
        // The first argument passed here is always true.
        this.onRemove.invoke(true, country);
    }

    public final boolean getImported() {
        return this.imported;
    }

    @Override
    public void onBindViewHolder(SelectedCountryViewHolder holder, int position) {
        ArrayList<Country> arrayList = this.items;
        Country country = null;
        if (arrayList != null) {
            country = arrayList.get(position);
        }
        if (country != null) {
            holder.bind(this.activity, country, true);
        }
    }

    @Override
    public SelectedCountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object inflate = LayoutInflater.from(this.activity).inflate(R.layout.selected_country_item_layout, parent, false);
        return new SelectedCountryViewHolder((View) inflate, this);
    }

    public final void setItems(ArrayList<Country> arrayList) {
        // A fresh list is filled with addAll, so later adds or removals on the caller's list do
        // not change what is shown; a null argument gives an empty list rather than null.
        this.items = new ArrayList<>();
        if (arrayList != null) {
            ArrayList<Country> arrayList2 = this.items;
            arrayList2.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<Country> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public static final class SelectedCountryViewHolder extends RecyclerView.ViewHolder {
        private final SelectedCountryAdapter adapter;

        private final RelativeLayout bg;

        private final AppCompatImageView img;

        private final TextView tv;

        public SelectedCountryViewHolder(View itemView, SelectedCountryAdapter adapter) {
            super(itemView);
            // Kept so bind can read the adapter's imported flag and route remove clicks through
            // the adapter.
            this.adapter = adapter;
            View findViewById = itemView.findViewById(R.id.ll_background);
            this.bg = (RelativeLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.iv_remove);
            this.img = (AppCompatImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tv_country_name);
            this.tv = (TextView) findViewById3;
        }

        /**
         * Goes through the adapter's static helper so the outer class's private callback can be
         * reached.
         */
        private static final void onRemoveClicked(SelectedCountryViewHolder selectedCountryViewHolder, Country country, View view) {
            SelectedCountryAdapter.handleRemoveClick(selectedCountryViewHolder.adapter, country);
        }

        public final void bind(Activity activity, Country item, boolean isShown) {
            // Imported countries are shown greyed out and cannot be removed.
            if (this.adapter.getImported()) {
                this.bg.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.imported_holiday_bg, null));
                this.img.setVisibility(View.GONE);
                this.tv.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.color_A7A7A7, null));
            } else {
                this.bg.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.button_stroke, null));
                this.img.setVisibility(View.VISIBLE);
                this.tv.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.black, null));
            }
            this.tv.setText(item.getName());
            // The listener captures the country bound here and is replaced on every bind, so a
            // recycled row removes the country it shows now and not an earlier one.
            this.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SelectedCountryAdapter.SelectedCountryViewHolder.onRemoveClicked(SelectedCountryAdapter.SelectedCountryViewHolder.this, item, view);
                }
            });
        }
    }
}
