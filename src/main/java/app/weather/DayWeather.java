package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * The summary of a forecast day: highest and lowest temperature (degrees Celsius), rain and the
 * day's condition.
 */
public final class DayWeather {

    @SerializedName("maxtemp_c")
    private Double maxTemp;

    @SerializedName("mintemp_c")
    private Double minTemp;

    @SerializedName("totalprecip_mm")
    private Double totalPrecip;

    @SerializedName("daily_chance_of_rain")
    private Integer chanceOfRain;

    @SerializedName("condition")
    private ImageInfo condition;

    public final Double getMaxTemp() {
        return this.maxTemp;
    }

    public final Double getMaximum() {
        return this.maxTemp;
    }

    public final Double getMinTemp() {
        return this.minTemp;
    }

    public final Double getMinimum() {
        return this.minTemp;
    }

    public final Double getTotalPrecip() {
        return this.totalPrecip;
    }

    public final Integer getChanceOfRain() {
        return this.chanceOfRain;
    }

    public final ImageInfo getCondition() {
        return this.condition;
    }
}
