package app.weather;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One forecast day: its date ("yyyy-MM-dd"), the day's summary, sun and moon times, and its hours.
 */
public final class ForecastDay {

    @SerializedName("date")
    private String date;

    @SerializedName("day")
    private DayWeather day;

    @SerializedName("astro")
    private Astro astro;

    @SerializedName("hour")
    private ArrayList<NewsItem> hours;

    public final String getDate() {
        return this.date;
    }

    public final String getForecastDate() {
        return this.date;
    }

    public final DayWeather getDay() {
        return this.day;
    }

    public final DayWeather getTemperature() {
        return this.day;
    }

    public final Astro getAstro() {
        return this.astro;
    }

    public final ArrayList<NewsItem> getHours() {
        return this.hours;
    }

    public final ArrayList<NewsItem> getItems() {
        return this.hours;
    }
}
