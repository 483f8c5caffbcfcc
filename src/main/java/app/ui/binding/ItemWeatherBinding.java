/*
 * Binds the views of one weather list item layout, checking that the icon and description views
 * exist. inflate builds the layout and passes it to bind. bind looks both children up by ID and
 * throws if either is missing. The root ConstraintLayout is exposed both through getRoot and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

public final class ItemWeatherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView descriptionText;

    private ItemWeatherBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.iconView = appCompatImageView;
        this.descriptionText = appCompatTextView;
    }

    @NonNull
    public static ItemWeatherBinding bind(@NonNull View view) {
        // The passed view must itself be the ConstraintLayout root; any other type throws
        // ClassCastException before any lookup.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i10 holds the ID being looked up, so the exception below names the first view not found.
        int i10 = R.id.icon_view;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i10);
        if (appCompatImageView != null) {
            i10 = R.id.description_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i10);
            if (appCompatTextView != null) {
                return new ItemWeatherBinding(constraintLayout, constraintLayout, appCompatImageView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWeatherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10) {
        // The parent is passed only so the root gets its layout parameters, and attaching is done
        // by hand. When z10 is true the parent must not be null, or addView throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.item_weather, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
