/*
 * Extends ArrayAdapter so that the closed spinner and the drop-down rows share one text colour;
 * drop-down rows also get a minimum height and a pressed-state background. Both overrides cast
 * ArrayAdapter's view to TextView, so the root of layoutRes must be a TextView.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner items in one text colour; drop-down rows get the given height and the selected-row
 * colour as their pressed background.
 */
public final class ColoredSpinnerAdapter extends ArrayAdapter<Object> {
    private final int textColor;
    private final int selectedBackgroundColor;
    private final int itemHeight;

    public ColoredSpinnerAdapter(Context context, int layoutRes, Object[] items, int textColor, int selectedBackgroundColor, int itemHeight) {
        super(context, layoutRes, items);
        this.textColor = textColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.itemHeight = itemHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextColor(textColor);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTextColor(textColor);
        // itemHeight is in pixels, the unit setMinimumHeight takes.
        view.setMinimumHeight(itemHeight);
        // A fresh StateListDrawable replaces the row's background on every call. Only the pressed
        // state is added, so the row draws no background when it is not pressed.
        android.graphics.drawable.StateListDrawable background = new android.graphics.drawable.StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new android.graphics.drawable.ColorDrawable(selectedBackgroundColor));
        view.setBackground(background);
        return view;
    }
}
