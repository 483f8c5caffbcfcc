/*
 * Wraps the weather_report layout, whose root must be a LinearLayout, in public final fields that
 * the private constructor sets once. Both inflate overloads inflate the layout detached and end in
 * bind, the only place a binding is made. bind runs thirty-four required lookups in a fixed order
 * and stops at the first missing ID, naming it in a NullPointerException. The banner container is
 * looked up last, without that check. Each field's declared class must match the view the layout
 * holds under that ID, because the generic lookup result is cast when it is assigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/**
 * Typed handle on the weather_report layout: the weather report of one location. The banner
 * container is optional; every other view is required.
 */
public final class WeatherReportBinding implements ViewBinding {
    /**
     * The declared root type; bind's cast throws ClassCastException unless the layout root is a
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Typed as the AppCompat Toolbar, so the view with this ID must be
     * androidx.appcompat.widget.Toolbar or a subclass, not the platform android.widget.Toolbar.
     */
    public final Toolbar toolbar;

    public final TextView locationText;

    public final TextView dateText;

    public final ImageView conditionIcon;

    public final TextView temperatureText;

    public final TextView conditionText;

    /**
     * This class only holds the button references and sets no click listeners on them.
     */
    public final Button forecastButton;

    public final Button manageButton;

    public final Button setAsCityButton;

    /**
     * A separate Button with its own ID, distinct from setAsCityButton; bind requires both, so the
     * layout must contain both views.
     */
    public final Button setAsCityDisabled;

    /**
     * This class sets no adapter or layout manager on the list.
     */
    public final RecyclerView hourlyList;

    public final TextView uvText;

    public final TextView uvLevelText;

    public final SeekBar uvProgress;

    public final ImageView windArrow;

    public final TextView compassSpeedText;

    public final TextView compassDegreeText;

    public final TextView sunriseText;

    public final TextView sunsetText;

    public final TextView moonriseText;

    public final TextView humidityText;

    public final TextView feelsLikeText;

    public final TextView visibilityText;

    public final TextView windDirectionText;

    public final TextView windSpeedText;

    public final TextView windDegreeText;

    public final TextView cloudText;

    public final TextView precipitationText;

    public final TextView rainChanceText;

    public final TextView pressureText;

    public final TextView gustText;

    /**
     * coText, no2Text and o3Text are the last three required lookups, so a layout missing one of
     * them fails only after every earlier view has been found.
     */
    public final TextView coText;

    public final TextView no2Text;

    public final TextView o3Text;

    /**
     * The only field that can be null. Its lookup has no check, so a layout without
     * bannerContainer still binds, and callers must test the field before use.
     */
    public final FrameLayout bannerContainer;

    /**
     * Private, so instances come only from bind, which has already checked every argument except
     * bannerContainer.
     */
    private WeatherReportBinding(LinearLayout rootView, Toolbar toolbar, TextView locationText, TextView dateText, ImageView conditionIcon, TextView temperatureText, TextView conditionText, Button forecastButton, Button manageButton, Button setAsCityButton, Button setAsCityDisabled, RecyclerView hourlyList, TextView uvText, TextView uvLevelText, SeekBar uvProgress, ImageView windArrow, TextView compassSpeedText, TextView compassDegreeText, TextView sunriseText, TextView sunsetText, TextView moonriseText, TextView humidityText, TextView feelsLikeText, TextView visibilityText, TextView windDirectionText, TextView windSpeedText, TextView windDegreeText, TextView cloudText, TextView precipitationText, TextView rainChanceText, TextView pressureText, TextView gustText, TextView coText, TextView no2Text, TextView o3Text, FrameLayout bannerContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.locationText = locationText;
        this.dateText = dateText;
        this.conditionIcon = conditionIcon;
        this.temperatureText = temperatureText;
        this.conditionText = conditionText;
        this.forecastButton = forecastButton;
        this.manageButton = manageButton;
        this.setAsCityButton = setAsCityButton;
        this.setAsCityDisabled = setAsCityDisabled;
        this.hourlyList = hourlyList;
        this.uvText = uvText;
        this.uvLevelText = uvLevelText;
        this.uvProgress = uvProgress;
        this.windArrow = windArrow;
        this.compassSpeedText = compassSpeedText;
        this.compassDegreeText = compassDegreeText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.moonriseText = moonriseText;
        this.humidityText = humidityText;
        this.feelsLikeText = feelsLikeText;
        this.visibilityText = visibilityText;
        this.windDirectionText = windDirectionText;
        this.windSpeedText = windSpeedText;
        this.windDegreeText = windDegreeText;
        this.cloudText = cloudText;
        this.precipitationText = precipitationText;
        this.rainChanceText = rainChanceText;
        this.pressureText = pressureText;
        this.gustText = gustText;
        this.coText = coText;
        this.no2Text = no2Text;
        this.o3Text = o3Text;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Returns the LinearLayout type rather than View, so callers get the root's own class without
     * a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * attaches it.
     */
    public static WeatherReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * it after inflation.
     */
    public static WeatherReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weather_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A failed lookup leaves the labeled block early through break. A view of the wrong class
     * under one of these IDs throws ClassCastException at its assignment rather than the
     * NullPointerException below.
     */
    public static WeatherReportBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view that was not
            // found. For example, a layout without windArrow passes the first fourteen lookups and
            // reports the windArrow ID.
            id = R.id.toolbar;
            // findChildViewById searches the root's children and their descendants, not the root
            // view itself.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.locationText;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) break missingId;
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;
            id = R.id.conditionIcon;
            ImageView conditionIcon = ViewBindings.findChildViewById(rootView, id);
            if (conditionIcon == null) break missingId;
            id = R.id.temperatureText;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) break missingId;
            id = R.id.conditionText;
            TextView conditionText = ViewBindings.findChildViewById(rootView, id);
            if (conditionText == null) break missingId;
            id = R.id.forecastButton;
            Button forecastButton = ViewBindings.findChildViewById(rootView, id);
            if (forecastButton == null) break missingId;
            id = R.id.manageButton;
            Button manageButton = ViewBindings.findChildViewById(rootView, id);
            if (manageButton == null) break missingId;
            id = R.id.setAsCityButton;
            Button setAsCityButton = ViewBindings.findChildViewById(rootView, id);
            if (setAsCityButton == null) break missingId;
            id = R.id.setAsCityDisabled;
            Button setAsCityDisabled = ViewBindings.findChildViewById(rootView, id);
            if (setAsCityDisabled == null) break missingId;
            id = R.id.hourlyList;
            RecyclerView hourlyList = ViewBindings.findChildViewById(rootView, id);
            if (hourlyList == null) break missingId;
            id = R.id.uvText;
            TextView uvText = ViewBindings.findChildViewById(rootView, id);
            if (uvText == null) break missingId;
            id = R.id.uvLevelText;
            TextView uvLevelText = ViewBindings.findChildViewById(rootView, id);
            if (uvLevelText == null) break missingId;
            id = R.id.uvProgress;
            SeekBar uvProgress = ViewBindings.findChildViewById(rootView, id);
            if (uvProgress == null) break missingId;
            id = R.id.windArrow;
            ImageView windArrow = ViewBindings.findChildViewById(rootView, id);
            if (windArrow == null) break missingId;
            id = R.id.compassSpeedText;
            TextView compassSpeedText = ViewBindings.findChildViewById(rootView, id);
            if (compassSpeedText == null) break missingId;
            id = R.id.compassDegreeText;
            TextView compassDegreeText = ViewBindings.findChildViewById(rootView, id);
            if (compassDegreeText == null) break missingId;
            id = R.id.sunriseText;
            TextView sunriseText = ViewBindings.findChildViewById(rootView, id);
            if (sunriseText == null) break missingId;
            id = R.id.sunsetText;
            TextView sunsetText = ViewBindings.findChildViewById(rootView, id);
            if (sunsetText == null) break missingId;
            id = R.id.moonriseText;
            TextView moonriseText = ViewBindings.findChildViewById(rootView, id);
            if (moonriseText == null) break missingId;
            id = R.id.humidityText;
            TextView humidityText = ViewBindings.findChildViewById(rootView, id);
            if (humidityText == null) break missingId;
            id = R.id.feelsLikeText;
            TextView feelsLikeText = ViewBindings.findChildViewById(rootView, id);
            if (feelsLikeText == null) break missingId;
            id = R.id.visibilityText;
            TextView visibilityText = ViewBindings.findChildViewById(rootView, id);
            if (visibilityText == null) break missingId;
            id = R.id.windDirectionText;
            TextView windDirectionText = ViewBindings.findChildViewById(rootView, id);
            if (windDirectionText == null) break missingId;
            id = R.id.windSpeedText;
            TextView windSpeedText = ViewBindings.findChildViewById(rootView, id);
            if (windSpeedText == null) break missingId;
            id = R.id.windDegreeText;
            TextView windDegreeText = ViewBindings.findChildViewById(rootView, id);
            if (windDegreeText == null) break missingId;
            id = R.id.cloudText;
            TextView cloudText = ViewBindings.findChildViewById(rootView, id);
            if (cloudText == null) break missingId;
            id = R.id.precipitationText;
            TextView precipitationText = ViewBindings.findChildViewById(rootView, id);
            if (precipitationText == null) break missingId;
            id = R.id.rainChanceText;
            TextView rainChanceText = ViewBindings.findChildViewById(rootView, id);
            if (rainChanceText == null) break missingId;
            id = R.id.pressureText;
            TextView pressureText = ViewBindings.findChildViewById(rootView, id);
            if (pressureText == null) break missingId;
            id = R.id.gustText;
            TextView gustText = ViewBindings.findChildViewById(rootView, id);
            if (gustText == null) break missingId;
            id = R.id.coText;
            TextView coText = ViewBindings.findChildViewById(rootView, id);
            if (coText == null) break missingId;
            id = R.id.no2Text;
            TextView no2Text = ViewBindings.findChildViewById(rootView, id);
            if (no2Text == null) break missingId;
            id = R.id.o3Text;
            TextView o3Text = ViewBindings.findChildViewById(rootView, id);
            if (o3Text == null) break missingId;
            // Looked up after all required views and outside the id bookkeeping, so it never leads
            // to the exception path.
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
            // The root cast runs only here, so a root of the wrong class throws ClassCastException
            // even after every child was found.
            return new WeatherReportBinding((LinearLayout) rootView, toolbar, locationText, dateText, conditionIcon, temperatureText, conditionText, forecastButton, manageButton, setAsCityButton, setAsCityDisabled, hourlyList, uvText, uvLevelText, uvProgress, windArrow, compassSpeedText, compassDegreeText, sunriseText, sunsetText, moonriseText, humidityText, feelsLikeText, visibilityText, windDirectionText, windSpeedText, windDegreeText, cloudText, precipitationText, rainChanceText, pressureText, gustText, coText, no2Text, o3Text, bannerContainer);
        }
        // Reached only through a break; getResourceName gives the full package:type/entry name of
        // the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
