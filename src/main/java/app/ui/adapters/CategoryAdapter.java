/*
 * Renders category names as radio rows and puts an ad view into the third row. onCreateViewHolder
 * inflates each row. onBindViewHolder shows or hides the ad area, then passes the row's name and
 * the shared selectedCategory to CategoryViewHolder.bind, which sets the checked state, the
 * background and the label. A tap hands the row's name to the callback. The caller then calls
 * setSelectedCategory, which stores the name and rebinds every row so only rows whose name matches
 * are drawn as checked.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;
import java.util.Objects;

import ads.AdManager;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Single-choice category list with an ad below the third category. Clicks are only reported; the
 * highlight moves when setSelectedCategory is called.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final Activity activity;
    private final ArrayList<String> categories;
    private final Function1<String, Unit> onCategorySelected;
    /**
     * Compared with each row's name in bind; a row is drawn as checked only when its name equals
     * this value.
     */
    private String selectedCategory;

    public CategoryAdapter(Activity activity, ArrayList<String> categories, Function1<? super String, Unit> callback) {
        this.activity = activity;
        this.categories = categories;
        // The unchecked cast holds because a function that accepts any supertype of String also
        // accepts a String.
        this.onCategorySelected = (Function1<String, Unit>) callback;
        this.selectedCategory = "";
    }

    /**
     * Forwards the name captured at bind time to the callback and leaves selectedCategory
     * unchanged.
     */
    private static final void onCategoryClicked(CategoryAdapter categoryAdapter, String str, View view) {
        categoryAdapter.onCategorySelected.invoke(str);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The third row shows an ad below its category.
        if (position == 2) {
            // Visibility is set in both branches because holders are recycled: a holder that
            // showed the ad and is rebound to another position must hide the ad area again.
            holder.getAdContainer().setVisibility(View.VISIBLE);
            holder.getContainer().setVisibility(View.VISIBLE);
            View adView = AdManager.getInstance().getRectAd(this.activity, "Reminder");
            // Clears any ad this holder showed before, so the container never holds two ad views.
            holder.getAdContainer().removeAllViews();
            // If the returned view is still attached to another parent, such as a holder that
            // showed position 2 earlier, addView would throw IllegalStateException, so the view is
            // detached first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.getAdContainer().addView(adView);
        } else {
            holder.getAdContainer().setVisibility(View.GONE);
            holder.getContainer().setVisibility(View.VISIBLE);
        }
        // Every position binds its category, so list positions stay one-to-one with categories.
        Object obj = this.categories.get(position);
        final String str = (String) obj;
        holder.bind(this.activity, str, this.selectedCategory);
        // A new listener is set on every bind, so a recycled row reports the name it shows now and
        // not the name from its previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryAdapter.onCategoryClicked(CategoryAdapter.this, str, view);
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object inflate = LayoutInflater.from(this.activity).inflate(R.layout.events_type_item_layout, parent, false);
        return new CategoryViewHolder((View) inflate);
    }

    /**
     * notifyDataSetChanged rebinds all rows, which clears the old highlight and draws the new one;
     * a null value is accepted because bind compares with Objects.equals.
     */
    public final void setSelectedCategory(String str) {
        this.selectedCategory = str;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout adContainer;
        private final AppCompatTextView label;
        private final AppCompatRadioButton radioButton;

        private final RelativeLayout container;

        /**
         * Each cast assumes the layout's ids have these widget types; any other type throws
         * ClassCastException here.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.tv_category);
            this.label = (AppCompatTextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.rlCategory);
            this.container = (RelativeLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.rectAd);
            this.adContainer = (LinearLayout) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.dialog_radio_button_event);
            this.radioButton = (AppCompatRadioButton) findViewById4;
        }

        public final LinearLayout getAdContainer() {
            return this.adContainer;
        }

        public final RelativeLayout getContainer() {
            return this.container;
        }

        public final void bind(Activity activity, String name, String selectedId) {
            View view = this.itemView;
            // Objects.equals keeps a null selection from throwing; the else branch resets the
            // background and the check state so a recycled row drops an old highlight.
            if (Objects.equals(selectedId, name)) {
                this.container.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.input_text_bg));
                this.radioButton.setChecked(true);
            } else {
                this.container.setBackground(null);
                this.radioButton.setChecked(false);
            }
            // The "general" category is labelled as "all".
            if (Objects.equals(name, activity.getString(R.string.general))) {
                this.label.setText(activity.getString(R.string.all));
            } else {
                this.label.setText(name);
            }
        }
    }
}
