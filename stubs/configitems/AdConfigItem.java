package configitems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.config.InhouseAd;

/** Stand-in for the app maker's engine config item: one ad provider of an ad slot. */
public class AdConfigItem {
    @Expose
    @SerializedName("provider")
    public String provider;

    @Expose
    @SerializedName("ad_id")
    public String adId;

    @Expose
    @SerializedName("inhouse_data")
    public InhouseAd inhouseData;

    @Expose
    @SerializedName("inhouse_extra")
    public String inhouseExtra;
}
