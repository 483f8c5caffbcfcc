/*
 * A spinner that recolors itself after construction. setColors rebuilds the adapter around the
 * same items with a text color, a selected-popup color and a fixed row height, then restores the
 * selection. It also wraps the item-selected listener so the selected view's text takes the color,
 * and tints the background drawable. An adapter must already be set, because its items are reused,
 * and repeated calls keep a single color wrapper around the caller's listener.
 */
package app.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.widget.R;

import app.adapter.ColoredSpinnerAdapter;

import extensions.DrawableTintUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ColoredSpinner extends AppCompatSpinner {
    public final void setColors(int color, int popupBackgroundColor, int popupSelectedColor) {
        // Without an adapter there are no items to copy, so nothing is recolored, not even the
        // background.
        if (getAdapter() == null) {
            return;
        }
        // Items are copied into an array because the old adapter is replaced below. A spinner with
        // 4 items yields a 4-slot array.
        int count = getAdapter().getCount();
        Object objArr[] = new Object[count];
        for (int i = 0; i < count; i++) {
            objArr[i] = getAdapter().getItem(i);
        }
        // Read before setAdapter, which resets the selection. For example, position 2 is reapplied
        // after the new adapter is installed.
        int selectedItemPosition = getSelectedItemPosition();
        // getDimension returns pixels as a float, truncated here to an int row height.
        int dimension = (int) getResources().getDimension(R.dimen.spinner_item_height);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        setAdapter(new ColoredSpinnerAdapter(context, android.R.layout.simple_spinner_item, objArr, color, popupSelectedColor, dimension));
        setSelection(selectedItemPosition);
        OnItemSelectedListener originalListener = getOnItemSelectedListener();
        if (originalListener instanceof ColorSelectedListener) {
            originalListener = ((ColorSelectedListener) originalListener).delegate;
        }
        // Wraps the listener that was set before any color wrapper, replacing an earlier
        // wrapper instead of adding another layer.
        setOnItemSelectedListener(new ColorSelectedListener(color, originalListener));
        Drawable background = getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "getBackground(...)");
        DrawableTintUtils.setTint(background, color);
    }

    /**
     * Colors the selected item's text, then forwards the selection event to the wrapped listener,
     * which may be null.
     */
    static final class ColorSelectedListener implements OnItemSelectedListener {
        final int color;
        final OnItemSelectedListener delegate;

        ColorSelectedListener(int color, OnItemSelectedListener originalListener) {
            this.color = color;
            this.delegate = originalListener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Assumes the adapter's item view is a TextView. Any other view type throws
            // ClassCastException here.
            if (view != null) {
                ((TextView) view).setTextColor(this.color);
            }
            OnItemSelectedListener onItemSelectedListener = this.delegate;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        }

        /**
         * Only selections are forwarded. This callback does nothing and does not reach the
         * delegate.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    public ColoredSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
