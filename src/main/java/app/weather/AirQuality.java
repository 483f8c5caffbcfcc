package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * Air quality now: pollutant levels in micrograms per cubic metre, and the air quality index.
 */
public final class AirQuality {

    @SerializedName("co")
    private Double co;

    @SerializedName("no2")
    private Double no2;

    @SerializedName("o3")
    private Double o3;

    @SerializedName("aqi")
    private Integer aqi;

    public final Double getCo() {
        return this.co;
    }

    public final Double getNo2() {
        return this.no2;
    }

    public final Double getO3() {
        return this.o3;
    }

    public final Integer getAqi() {
        return this.aqi;
    }

    public final Double getValue() {
        return this.aqi == null ? null : this.aqi.doubleValue();
    }
}
