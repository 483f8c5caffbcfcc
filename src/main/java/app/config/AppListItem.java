/*
 * One entry of an app list that Gson fills from JSON, giving a redirect, icon and image sources,
 * title, subtitle, rating count and button styling, all as strings. It implements Serializable so
 * a TopBanner holding a list of these can be written with Java serialization.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppListItem implements Serializable {

  @Expose
  @SerializedName("app_list_redirect")
  public String appListRedirect;


  @Expose
  @SerializedName("app_list_icon_src")
  public String appListIconSrc;


  @Expose
  @SerializedName("app_list_src")
  public String appListSrc;


  @Expose
  @SerializedName("app_list_title")
  public String appListTitle;

  @Expose
  @SerializedName("app_list_subtitle")
  public String appListSubtitle;

  /**
   * The rating count is text; callers parse it if they need a number.
   */
  @Expose
  @SerializedName("app_list_rate_count")
  public String appListRateCount;

  @Expose
  @SerializedName("app_list_button_bg")
  public String appListButtonBg;

  @Expose
  @SerializedName("app_list_button_text")
  public String appListButtonText;


  @Expose
  @SerializedName("app_list_button_text_color")
  public String appListButtonTextColor;


}
