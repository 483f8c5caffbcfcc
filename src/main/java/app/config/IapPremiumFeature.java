/*
 * Premium feature block of AdConfig that Gson fills: two show flags and a default icon as strings,
 * plus the list of FeatureStyle rows. It is Serializable, and so is FeatureStyle, so the block
 * with its rows can be written with Java serialization.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IapPremiumFeature implements Serializable {

  /**
   * The show flags are strings, so callers compare text rather than booleans.
   */
  @Expose
  @SerializedName("is_show_feature_icon")
  public String isShowFeatureIcon;

  @Expose
  @SerializedName("is_show_icon")
  public String isShowIcon;

  @Expose
  @SerializedName("theme2_premium_icon_default")
  public String theme2PremiumIconDefault;

  /**
   * Null if the key is absent; each element is one FeatureStyle row.
   */
  @Expose
  @SerializedName("iap_premium_data")
  public ArrayList<FeatureStyle> iapPremiumData;

}
