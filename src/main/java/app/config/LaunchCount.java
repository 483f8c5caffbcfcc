/*
 * One launch count entry of AdConfig's launch_counts list, holding the rate, exit, full and
 * remove-ads values as strings under the same keys as AdConfig's own launch_* fields.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LaunchCount {

  @Expose
  @SerializedName("launch_rate")
  public String launchRate;

  @Expose
  @SerializedName("launch_exit")
  public String launchExit;

  @Expose
  @SerializedName("launch_full")
  public String launchFull;

  @Expose
  @SerializedName("launch_removeads")
  public String launchRemoveAds;

}
