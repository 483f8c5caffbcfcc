package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * A city as the weather server names it: a lookup result, and the location of a report.
 */
public final class CityInfo {

    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }

    public final String getLocalizedName() {
        return this.name;
    }
}
