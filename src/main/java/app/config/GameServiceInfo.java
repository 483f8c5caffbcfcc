/*
 * Game service card that Gson fills from the "gameservice" object, with a title, subtitle, icon,
 * link and show status, all strings.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameServiceInfo {

  @Expose
  @SerializedName("title")
  public String title;

  @Expose
  @SerializedName("sub_title")
  public String subTitle;

  @Expose
  @SerializedName("icon")
  public String icon;

  @Expose
  @SerializedName("Link")
  public String link;

  @Expose
  @SerializedName("show_status")
  public String showStatus;

}
