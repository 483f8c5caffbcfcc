/*
 * Binds the more_fragment_layout tree, exposing four required LinearLayout sections and the root.
 * inflate creates the tree and passes it to bind, which checks the four sections in order and
 * throws naming the first one missing. The root RelativeLayout is stored both as rootView and as
 * container, so the two fields always refer to one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreFragmentBinding implements ViewBinding {
    public final RelativeLayout container;
    public final LinearLayout holidaysLayout;
    private final RelativeLayout rootView;
    public final LinearLayout sportsFixturesLayout;
    public final LinearLayout weatherForecastLayout;
    public final LinearLayout widgetsLayout;

    private MoreFragmentBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.holidaysLayout = linearLayout;
        this.sportsFixturesLayout = linearLayout2;
        this.weatherForecastLayout = linearLayout3;
        this.widgetsLayout = linearLayout4;
        this.container = relativeLayout2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is always false in the inflater call; a true z instead triggers addView
     * afterwards, so viewGroup must be non-null in that case.
     */
    public static MoreFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.more_fragment_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup sets i first, so the throw reports the ID that failed. For instance, a missing
     * ll_weather_forecast leaves i at that ID after ll_holidays and ll_sports_fixtures were found.
     */
    public static MoreFragmentBinding bind(View view) {
        int i = R.id.ll_holidays;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_holidays);
        if (linearLayout != null) {
            i = R.id.ll_sports_fixtures;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_sports_fixtures);
            if (linearLayout2 != null) {
                i = R.id.ll_weather_forecast;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_weather_forecast);
                if (linearLayout3 != null) {
                    i = R.id.ll_widgets;
                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_widgets);
                    if (linearLayout4 != null) {
                        // The root cast happens only after all four sections are found, so a
                        // missing section is reported before a non-RelativeLayout root could fail
                        // the cast. The same reference then fills both the rootView and container
                        // arguments.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        return new MoreFragmentBinding(relativeLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, relativeLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
