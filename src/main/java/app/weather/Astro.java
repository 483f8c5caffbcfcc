package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * Sun and moon times of a forecast day, as "hh:mm AM".
 */
public final class Astro {

    @SerializedName("sunrise")
    private String sunrise;

    @SerializedName("sunset")
    private String sunset;

    @SerializedName("moonrise")
    private String moonrise;

    public final String getSunrise() {
        return this.sunrise;
    }

    public final String getSunset() {
        return this.sunset;
    }

    public final String getMoonrise() {
        return this.moonrise;
    }
}
