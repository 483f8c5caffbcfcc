package app.weather;

import com.google.gson.annotations.SerializedName;

/**
 * A weather condition: its text and the url of its icon.
 */
public final class ImageInfo {

    @SerializedName("text")
    private String text;

    @SerializedName("icon")
    private String icon;

    public final String getText() {
        return this.text;
    }

    public final String getDescription() {
        return this.text;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getUrl() {
        return this.icon;
    }
}
