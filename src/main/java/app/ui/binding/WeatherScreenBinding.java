/*
 * Binds the weather screen layout to typed fields: toolbar, title, forecast list and top and
 * bottom containers. bind looks each one up by ID in a fixed order, stops at the first missing
 * view and throws with that view's resource name. Only when all five are found does it cast the
 * root and build the object. The inflate methods create the layout and hand it to bind, and the
 * root ConstraintLayout serves as both getRoot and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

public final class WeatherScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final RecyclerView forecastList;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayoutCompat topLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    private WeatherScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull AppCompatTextView appCompatTextView, @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout2) {
        this.rootLayout = constraintLayout;
        this.topLayout = linearLayoutCompat;
        this.bottomLayout = linearLayoutCompat2;
        this.titleView = appCompatTextView;
        this.toolbar = materialToolbar;
        this.forecastList = recyclerView;
        this.contentLayout = constraintLayout2;
    }

    @NonNull
    public static WeatherScreenBinding bind(@NonNull View view) {
        // With top_layout and toolbar both missing, the exception names top_layout, since i10
        // still holds that ID when the chain stops.
        int i10 = R.id.top_layout;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i10);
        if (linearLayoutCompat != null) {
            i10 = R.id.bottom_layout;
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i10);
            if (linearLayoutCompat2 != null) {
                i10 = R.id.title_view;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i10);
                if (appCompatTextView != null) {
                    i10 = R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i10);
                    if (materialToolbar != null) {
                        i10 = R.id.forecast_list;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i10);
                        if (recyclerView != null) {
                            // The root is cast only after all children are found, so a missing
                            // child is reported before a wrong root type.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            return new WeatherScreenBinding(constraintLayout, linearLayoutCompat, linearLayoutCompat2, appCompatTextView, materialToolbar, recyclerView, constraintLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @NonNull
    public static WeatherScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's own layout_ attributes from the XML are
        // dropped; whoever adds the view supplies new layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WeatherScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10) {
        // Inflated against the parent but not attached, so viewGroup supplies layout parameters;
        // with z10 true, a null viewGroup makes addView throw NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.weather_screen, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
