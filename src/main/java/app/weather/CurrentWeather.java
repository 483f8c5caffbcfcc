package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * The conditions now. Temperatures are in degrees Celsius, speeds and visibility in km(/h).
 */
public final class CurrentWeather {

    @SerializedName("temp_c")
    private Double temperature;

    @SerializedName("feelslike_c")
    private Double feelsLike;

    @SerializedName("humidity")
    private Integer humidity;

    @SerializedName("vis_km")
    private Double visibility;

    @SerializedName("wind_dir")
    private String windDirection;

    @SerializedName("wind_kph")
    private Double windSpeed;

    @SerializedName("wind_degree")
    private Integer windDegree;

    @SerializedName("cloud")
    private Integer cloud;

    @SerializedName("pressure_mb")
    private Double pressure;

    @SerializedName("gust_kph")
    private Double gust;

    // The UV index is a whole number, as the UV level names expect ("1" to "10", "11" and up)
    @SerializedName("uv")
    private Integer uv;

    @SerializedName("condition")
    private ImageInfo condition;

    @SerializedName("air_quality")
    private AirQuality airQuality;

    public final Double getTemperature() {
        return this.temperature;
    }

    public final Double getCurrentTempCelsius() {
        return this.temperature;
    }

    public final Double getFeelsLike() {
        return this.feelsLike;
    }

    public final Integer getHumidity() {
        return this.humidity;
    }

    public final Double getVisibility() {
        return this.visibility;
    }

    public final String getWindDirection() {
        return this.windDirection;
    }

    public final Double getWindSpeed() {
        return this.windSpeed;
    }

    public final Integer getWindDegree() {
        return this.windDegree;
    }

    public final Integer getCloud() {
        return this.cloud;
    }

    public final Double getPressure() {
        return this.pressure;
    }

    public final Double getGust() {
        return this.gust;
    }

    public final Integer getUv() {
        return this.uv;
    }

    // The UV reading as the cache row keeps it
    public final CurrentWeather getUvInfo() {
        return this;
    }

    public final Double getUvValue() {
        return this.uv == null ? null : this.uv.doubleValue();
    }

    public final ImageInfo getCondition() {
        return this.condition;
    }

    public final ImageInfo getImage() {
        return this.condition;
    }

    public final ImageInfo getIcon() {
        return this.condition;
    }

    public final AirQuality getAirQuality() {
        return this.airQuality;
    }

    public final AirQuality getConditions() {
        return this.airQuality;
    }

    public final AirQuality getDetails() {
        return this.airQuality;
    }
}
