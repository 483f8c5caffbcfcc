package callback;

import model.WeatherModel;

/**
 * Receives the weather of a location once it is loaded, from the cache or from the server.
 */
public interface WeatherCallback {
    default void onWeatherLoaded(WeatherModel weatherModel) {
    }
}
