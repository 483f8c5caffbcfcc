/*
 * Builds the request body that identifies this app install, filling app id, version, request type,
 * unique id, launch count and OS code once in the constructor. Its fields carry only
 * @SerializedName, so they are written only by a Gson that does not require @Expose.
 */
package app.config;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import utils.AppUtils;

import ads.AdManager;

public class RequestInfo {

  @SerializedName("app_id")
  public String appId;

  @SerializedName("version")
  public String version;

  @SerializedName("type")
  public String type;

  @SerializedName("unique_id")
  public String uniqueId;

  @SerializedName("launchcount")
  public String launchCount;

  @SerializedName("os")
  public String os;


  /**
   * The type argument is the only value the caller supplies; the rest come from constants,
   * utilities and an AdManager.
   */
  public RequestInfo(Context context, String type) {
    this.appId = AppConstants.APP_ID;
    this.version = AppUtils.getAppVersion(context);
    this.type = type;
    // A new AdManager is built here just to read the unique id for this request.
    AdManager adManager = new AdManager(context);
    this.uniqueId = adManager.getUniqueId();
    this.launchCount = AppUtils.getLaunchCount();
    // The OS code is always sent as the string "1".
    this.os = "1";
  }

}
