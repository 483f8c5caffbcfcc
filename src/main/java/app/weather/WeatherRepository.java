package app.weather;

/**
 * Holds the last weather report fetched from the server (WeatherClient.parseWeather fills it) and
 * the name of the location shown, for the screens that read them after a load.
 */
public final class WeatherRepository {

    public static final WeatherRepository instance = new WeatherRepository();

    private WeatherResponse weatherResponse;

    private String locationName;

    public static WeatherRepository getInstance() {
        return instance;
    }

    public final WeatherResponse getWeatherResponse() {
        return this.weatherResponse;
    }

    public final void setWeatherResponse(WeatherResponse weatherResponse) {
        this.weatherResponse = weatherResponse;
    }

    public final WeatherResponse getCachedWeather() {
        return this.weatherResponse;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
