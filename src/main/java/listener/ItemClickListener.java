package listener;

import android.view.View;

import model.WeatherModel;

/**
 * Taps on the rows of the weather lists (forecast days, saved locations), by adapter position;
 * the saved-locations list also reports how many rows are selected.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);

    default void onPageChanged(int position) {
    }

    default void onSelectionCountChanged(int count) {
    }

    default void onLocationClick(WeatherModel weatherModel) {
    }
}
