package app.weather;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The weather server's answer to both requests (ApiExecutor parses every body into it): the
 * cities found for a lookup, or the report of one city.
 */
public final class WeatherDataResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("city")
    private ArrayList<CityInfo> city;

    @SerializedName("data")
    private WeatherResponse data;

    public final int getStatus() {
        return this.status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ArrayList<CityInfo> getCity() {
        return this.city;
    }

    public final WeatherResponse getData() {
        return this.data;
    }
}
