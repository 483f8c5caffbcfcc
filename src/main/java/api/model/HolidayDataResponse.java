/*
 * Gson model holding one nullable data string from a JSON response, with value equality and
 * toString based on that string alone.
 */
package api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HolidayDataResponse {

    @SerializedName("data")
    private String data;

    public HolidayDataResponse() {
        // Mask 1 selects the default for data, so the no-argument constructor always leaves it
        // null; the null passed as data is ignored.
        this(null, 1, null);
    }

    public HolidayDataResponse(@Nullable String data) {
        this.data = data;
    }

    // Default-arguments constructor: bit 1 of mask selects the default value
    public HolidayDataResponse(String data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data);
    }

    @Nullable
    public final String getData() {
        return this.data;
    }

    @NonNull
    public String toString() {
        String data = this.data;
        return "HolidayDataResponse(data=" + data + ")";
    }

    public int hashCode() {
        // The hash is 0 when data is null and the string's hash otherwise, matching equals, which
        // compares data with a null-safe check.
        return this.data == null ? 0 : this.data.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof  HolidayDataResponse)) {
            return false;
        } else {
            HolidayDataResponse other = (HolidayDataResponse)obj;
            return Intrinsics.areEqual(this.data, other.data);
        }
    }
}
