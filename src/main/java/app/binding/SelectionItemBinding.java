/*
 * Wraps the weather_location_item layout, whose root must be a CardView, in typed fields for a
 * location's name, temperature, detail and temperature range. nameText is bound to the view with
 * ID selectionTitle; the other three fields carry their ID's name. inflate builds the tree
 * detached, adds it to the parent if asked, and always ends in bind. bind rejects the layout at
 * the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/**
 * Typed handle on the weather_location_item layout: the card of one saved location.
 */
public final class SelectionItemBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView nameText;

    public final TextView temperatureText;

    public final TextView detailText;

    public final TextView temperatureRangeText;

    private SelectionItemBinding(CardView rootView, TextView nameText, TextView temperatureText, TextView detailText, TextView temperatureRangeText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.temperatureText = temperatureText;
        this.detailText = detailText;
        this.temperatureRangeText = temperatureRangeText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passing the parent with attachToParent false still gives the root the parent's layout
     * params. Attaching is then done by hand, which needs a non-null parent.
     */
    public static SelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weather_location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectionItemBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out with id holding the missing ID, which the code after the
        // block turns into the exception message. Only a full set of four views reaches the
        // constructor, whose cast throws ClassCastException if the root is not a CardView.
        missingId: {
            id = R.id.selectionTitle;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.temperatureText;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) break missingId;
            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) break missingId;
            id = R.id.temperatureRangeText;
            TextView temperatureRangeText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureRangeText == null) break missingId;
            return new SelectionItemBinding((CardView) rootView, nameText, temperatureText, detailText, temperatureRangeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
