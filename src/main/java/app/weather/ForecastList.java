package app.weather;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The forecast days, today first.
 */
public final class ForecastList {

    @SerializedName("forecastday")
    private ArrayList<ForecastDay> forecasts;

    public final ArrayList<ForecastDay> getForecasts() {
        return this.forecasts;
    }

    public final ArrayList<ForecastDay> getForecastDays() {
        return this.forecasts;
    }

    public final ArrayList<ForecastDay> getDailyForecasts() {
        return this.forecasts;
    }

    public final ArrayList<ForecastDay> getDays() {
        return this.forecasts;
    }
}
