/*
 * Holds a weather report envelope that Gson fills from the JSON keys "message", "status",
 * "threshold" and "data", with the payload in a WeatherResponse. Fields are set only through the
 * constructors and read through getters. Its equals, hashCode and toString all use the four
 * fields, and a bit-mask constructor lets omitted arguments take null or zero.
 */
package app.weather;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherReportResponse{


    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("threshold")
    private long threshold;

    @SerializedName("data")
    private WeatherResponse data;

    public WeatherReportResponse(String message, int status, long threshold, WeatherResponse data) {
        this.message = message;
        this.status = status;
        this.threshold = threshold;
        this.data = data;
    }

    // Bits of mask mark the arguments that take their default value
    public WeatherReportResponse(String message, int status, long threshold, WeatherResponse data, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so message becomes null and threshold 0L, while
        // status and data keep the passed values.
        this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? 0 : status, (mask & 4) != 0 ? 0L : threshold, (mask & 8) != 0 ? null : data);
    }

    public WeatherReportResponse(){
        // Mask 15 sets all four bits, so this form yields null, 0, 0L and null.
        this(null, 0, 0L, null, 15, null);
    }

    public final WeatherResponse getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }


    public final int getStatus() {
        return this.status;
    }

    public final long getThreshold() {
        return this.threshold;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof WeatherReportResponse)) {
            return false;
        }

        WeatherReportResponse weatherReportResponse = (WeatherReportResponse)other;
        // Intrinsics.areEqual is a null-safe equality check, so two null messages count as equal.
        if (!Intrinsics.areEqual(this.message, weatherReportResponse.message)) {
            return false;
        }

        if (this.status != weatherReportResponse.status) {
            return false;
        }

        if (this.threshold != weatherReportResponse.threshold) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, weatherReportResponse.data)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        String message = this.message;
        // Folds the fields with multiplier 31, counting null as 0. For example, a null message,
        // status 2 and threshold 0 give ((0*31+2)*31+0)*31 = 1922, and data's hash is added to
        // that.
        int result = (((message == null ? 0 : message.hashCode()) * 31 + this.status) * 31 + Long.hashCode(this.threshold)) * 31;
        WeatherResponse data = this.data;
        return result + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "WeatherReportResponse(message=" + this.message + ", status=" + this.status + ", threshold=" + this.threshold + ", data=" + this.data + ")";
    }


}
