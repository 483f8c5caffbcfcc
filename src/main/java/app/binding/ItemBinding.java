/*
 * Wraps the weather_day_item layout, whose root must be a CardView, in typed fields for its date,
 * temperature, condition and icon views. inflate builds the tree detached, adds it to the parent
 * itself when asked, then passes the root to bind. bind looks up the four IDs in order and throws
 * a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/**
 * Typed handle on the weather_day_item layout: the card of one forecast day.
 */
public final class ItemBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView dateText;

    public final TextView temperatureText;

    public final TextView conditionText;

    public final ImageView iconImage;

    private ItemBinding(CardView rootView, TextView dateText, TextView temperatureText, TextView conditionText, ImageView iconImage) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.temperatureText = temperatureText;
        this.conditionText = conditionText;
        this.iconImage = iconImage;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params to the inflater. With attachToParent true, the parent
     * must be non-null because addView is called on it.
     */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weather_day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit: break leaves id holding the ID
        // that was not found. Only when all four views are found does control reach the
        // constructor, whose cast throws ClassCastException if the root is not a CardView.
        missingId: {
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;
            id = R.id.temperatureText;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) break missingId;
            id = R.id.conditionText;
            TextView conditionText = ViewBindings.findChildViewById(rootView, id);
            if (conditionText == null) break missingId;
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missingId;
            return new ItemBinding((CardView) rootView, dateText, temperatureText, conditionText, iconImage);
        }
        // getResourceName gives the full package:type/entry name of the missing ID, so the message
        // ends in something like id/dateText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
