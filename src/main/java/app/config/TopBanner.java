/*
 * Banner shown at the top of the exit prompt, filled by Gson with an image source, a click type
 * and value, and an optional list of AppListItem entries. It is Serializable, and so is
 * AppListItem, so an ExitPrompt holding it can go through Java serialization.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopBanner implements Serializable {

  /**
   * The JSON key is spelled "banner_scr" and must stay so for this field to be filled.
   */
  @Expose
  @SerializedName("banner_scr")
  public String bannerSrc;


  @Expose
  @SerializedName("banner_click_type")
  public String bannerClickType;


  @Expose
  @SerializedName("banner_click_value")
  public String bannerClickValue;


  /**
   * Null when the key is absent; each element is one app entry.
   */
  @Expose
  @SerializedName("app_list")
  public List<AppListItem> appList;

}
