/*
 * Gson model for a holiday list response: a message, an integer status, a threshold string and a
 * list of CalendarEvent entries under "data". Only the list and the status have getters. equals,
 * hashCode and toString use all four fields.
 */
package api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HolidayResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("threshold")
    private String threshold;
    @SerializedName("data")
    private ArrayList<CalendarEvent> data;

    public HolidayResponse() {
        // 15 is 1|2|4|8, so every argument takes its default: message, threshold and data become
        // null and status becomes 0.
        this(null, 0, null, null, 15, null);
    }

    public HolidayResponse(
            @Nullable String message,
            int status,
            @Nullable String threshold,
            @Nullable ArrayList<CalendarEvent> data
    ) {
        this.message = message;
        this.status = status;
        this.threshold = threshold;
        this.data = data;
    }

    // Default-arguments constructor: each set bit in mask selects the default value
    public HolidayResponse(
            String message,
            int status,
            String threshold,
            ArrayList data,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(
                (mask & 1) != 0 ? null : message,
                (mask & 2) != 0 ? 0 : status,
                (mask & 4) != 0 ? null : threshold,
                (mask & 8) != 0 ? null : data
        );
    }

    @Nullable
    public final ArrayList<CalendarEvent> getData() {
        return this.data;
    }

    public final int getStatus() {
        return this.status;
    }

    @NonNull
    public String toString() {
        String message = this.message;
        int status = this.status;
        String threshold = this.threshold;
        ArrayList data = this.data;
        return "HolidayResponse(message=" + message + ", status=" + status + ", threshold=" + threshold + ", data=" + data + ")";
    }

    public int hashCode() {
        // Status enters the hash as it is; for example, message, threshold and data all null with
        // status 2 give 2, then 62, then 1922.
        int result = (this.message == null ? 0 : this.message.hashCode()) * 31 + this.status;
        result = result * 31 + (this.threshold == null ? 0 : this.threshold.hashCode());
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        return result;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HolidayResponse)) {
            return false;
        } else {
            HolidayResponse other = (HolidayResponse) obj;
            if (!Intrinsics.areEqual(this.message, other.message)) {
                return false;
            } else if (this.status != other.status) {
                return false;
            } else if (!Intrinsics.areEqual(this.threshold, other.threshold)) {
                return false;
            } else {
                // The lists are compared element by element through ArrayList.equals;
                // CalendarEvent does not override equals, so elements match only when they are the
                // same object.
                return Intrinsics.areEqual(this.data, other.data);
            }
        }
    }
}
