/*
 * Wraps the weather_hour_item layout, whose root must be a LinearLayoutCompat, in typed fields for
 * one hourly row. Field names differ from the view IDs: dayText is bound to itemTitle, timeText to
 * itemSubtitle and temperatureText to itemDetail; only iconImage matches its ID. inflate creates
 * the tree detached, attaches it on request and passes it to bind. bind stops at the first missing
 * ID and throws a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/**
 * Typed handle on the weather_hour_item layout: one hour of the hourly forecast (day, time, icon,
 * temperature).
 */
public final class ListItemBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final TextView dayText;

    public final TextView timeText;

    public final ImageView iconImage;

    public final TextView temperatureText;

    private ListItemBinding(LinearLayoutCompat rootView, TextView dayText, TextView timeText, ImageView iconImage, TextView temperatureText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.timeText = timeText;
        this.iconImage = iconImage;
        this.temperatureText = temperatureText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true the parent must not be null, since the root is added to it by hand
     * after inflation.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weather_hour_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the ID that failed. Lookups run
        // in the order itemTitle, itemSubtitle, iconImage, itemDetail, and only the first missing
        // one is reported; a root that is not a LinearLayoutCompat fails at the cast.
        missingId: {
            id = R.id.itemTitle;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) break missingId;
            id = R.id.itemSubtitle;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) break missingId;
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;
            id = R.id.itemDetail;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) break missingId;
            return new ListItemBinding((LinearLayoutCompat) rootView, dayText, timeText, iconImage, temperatureText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
