/*
 * A single in-house ad that Gson fills: its type, click link, image source, campaign type, HTML
 * body and click value, all strings.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InhouseAd {

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("clicklink")
    @Expose
    public String clickLink;

    @SerializedName("src")
    @Expose
    public String src;

    /**
     * The key is camelCase "campType", unlike the snake_case keys used elsewhere, and must match
     * exactly.
     */
    @SerializedName("campType")
    @Expose
    public String campType;


    /**
     * HTML content is kept as the raw string it arrives as.
     */
    @SerializedName("html")
    @Expose
    public String html;


    @SerializedName("click_value")
    @Expose
    public String clickValue;




}
