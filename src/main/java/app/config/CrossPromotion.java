/*
 * Cross promotion settings that Gson fills from the "cp" object of AdConfigResponse: a name, a
 * navigation count, start and exit flags, a start day, a package name and a campaign image with
 * its click link, all as strings.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CrossPromotion {

  @Expose
  @SerializedName("cpname")
  public String cpName;

  // navigation count
  @Expose
  @SerializedName("navigation_count")
  public String navigationCount;

  /**
   * Start and exit flags arrive as strings, not booleans.
   */
  @Expose
  @SerializedName("is_start")
  public String isStart;

  @Expose
  @SerializedName("is_exit")
  public String isExit;

  @Expose
  @SerializedName("startday")
  public String startDay;

  @SerializedName("package_name")
  public String packageName;

  @Expose
  @SerializedName("camp_img")
  public String campImg;

  @Expose
  @SerializedName("camp_click_link")
  public String campClickLink;


}
