package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * The weather report of one city: where, the current conditions and the forecast days. Callers
 * read each part under more than one name.
 */
public final class WeatherResponse {

    @SerializedName("location")
    private CityInfo location;

    @SerializedName("current")
    private CurrentWeather current;

    @SerializedName("forecast")
    private ForecastList forecast;

    public final CityInfo getLocation() {
        return this.location;
    }

    public final CityInfo getCityDetails() {
        return this.location;
    }

    public final CityInfo getCityInfo() {
        return this.location;
    }

    public final CityInfo getCity() {
        return this.location;
    }

    public final CurrentWeather getCurrent() {
        return this.current;
    }

    public final CurrentWeather getCurrentWeatherInfo() {
        return this.current;
    }

    public final CurrentWeather getCurrentWeather() {
        return this.current;
    }

    public final ForecastList getForecast() {
        return this.forecast;
    }

    public final ForecastList getForecastData() {
        return this.forecast;
    }

    public final ForecastList getForecastList() {
        return this.forecast;
    }
}
