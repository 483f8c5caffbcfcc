package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * One hour of a forecast day: its time ("yyyy-MM-dd HH:mm" and epoch seconds), temperature
 * (degrees Celsius) and condition.
 */
public final class NewsItem {

    @SerializedName("time_epoch")
    private Long timeEpoch;

    @SerializedName("time")
    private String time;

    @SerializedName("temp_c")
    private double temperature;

    @SerializedName("condition")
    private ImageInfo condition;

    public final Long getTimeEpoch() {
        return this.timeEpoch;
    }

    public final Long getDate() {
        return this.timeEpoch;
    }

    public final String getTime() {
        return this.time;
    }

    public final double getTemperature() {
        return this.temperature;
    }

    public final ImageInfo getIcon() {
        return this.condition;
    }
}
