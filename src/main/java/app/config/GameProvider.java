/*
 * One game entry from the game_providers array that Gson fills: show status, provider, position,
 * title, subtitle, icon, link, button text and colours, banner, view type and page id, all as
 * strings. It is Serializable so entries can be passed with Java serialization.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameProvider implements Serializable {
  @Expose
  @SerializedName("show_status")
  public String showStatus;

  @Expose
  @SerializedName("provider")
  public String provider;

  @Expose
  @SerializedName("position_name")
  public String positionName;

  @Expose
  @SerializedName("title")
  public String title;

  @Expose
  @SerializedName("sub_title")
  public String subTitle;

  @Expose
  @SerializedName("icon")
  public String icon;

  @SerializedName("Link")
  public String link;

  @Expose
  @SerializedName("button_text")
  public String buttonText;

  @Expose
  @SerializedName("banner")
  public String banner;

  /**
   * Button background colour, kept as the sent string next to buttonTextColor below.
   */
  @Expose
  @SerializedName("b_bg_color")
  public String bBgColor;


  @Expose
  @SerializedName("button_text_color")
  public String buttonTextColor;


  @Expose
  @SerializedName("view_type_game")
  public String viewTypeGame;


  /**
   * Page id is a string; comparisons with numeric ids need parsing.
   */
  @Expose
  @SerializedName("pageid")
  public String pageId;


}
