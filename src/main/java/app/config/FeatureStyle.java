/*
 * Display style for one row of a free-versus-premium feature comparison, filled by Gson from the
 * iap_premium_data list. Each aspect comes in three parallel fields, feature, free and premium,
 * for type, icon, text and colour, all strings.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeatureStyle implements Serializable {
  /**
   * The three type fields go with the matching icon, text and colour fields below.
   */
  @Expose
  @SerializedName("feature_type")
  public String featureType;

  @Expose
  @SerializedName("free_type")
  public String freeType;

  @Expose
  @SerializedName("premium_type")
  public String premiumType;

  @Expose
  @SerializedName("feature_icon")
  public String featureIcon;

  @Expose
  @SerializedName("free_icon")
  public String freeIcon;

  @Expose
  @SerializedName("premium_icon")
  public String premiumIcon;

  @Expose
  @SerializedName("free_text")
  public String freeText;

  @Expose
  @SerializedName("premium_text")
  public String premiumText;


  @Expose
  @SerializedName("feature_text")
  public String featureText;

  /**
   * Colours are kept as the sent strings; parsing them is left to the caller.
   */
  @Expose
  @SerializedName("feature_color")
  public String featureColor;

  @Expose
  @SerializedName("free_color")
  public String freeColor;

  @Expose
  @SerializedName("premium_color")
  public String premiumColor;

}
