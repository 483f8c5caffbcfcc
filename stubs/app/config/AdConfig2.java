package app.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import configitems.AdConfigItem;

/**
 * Stand-in for the app maker's engine ad config (what its server sends, here the defaults of its
 * remote config) and the purchase flags the engine keeps in memory. The ad lists stay empty: no ad
 * network is configured, so no ad ever loads.
 */
public class AdConfig2 {
    // Owned plans, loaded from the billing store at start (EngineApplication) and set by the paywalls.
    public static boolean weeklyPurchased, monthlyPurchased, quarterlyPurchased, halfYearPurchased, yearlyPurchased, proPurchased;

    public static int appLaunchCount;

    public static String showPrePrice = "true";
    public static String prePriceType = "price";
    public static String exitAdLabel = "";
    public static String etc1Value = "1";
    public static String ETC_5 = "0";
    public static String savedLocation = "";

    // Rewarded prompt: "#"-separated per feature ("R" = rewarded, a number = free uses, "F" = free).
    public static String rewardedFeatureConfig = "";
    public static String rewardedPromptEnabled = "true";
    public static String rewardedMinLaunchCount = "0";
    public static String rewardedAdsRequired = "3";
    public static String rewardedMinDays = "0";

    public static List<AdConfigItem> rewardedAdsConfigs = new ArrayList<>();
    public static List<AdConfigItem> fullAdsConfigs = new ArrayList<>();
    public static List<AdConfigItem> appOpenAdsConfigs = new ArrayList<>();
    public static List<AdConfigItem> launchFullAdsConfigs = new ArrayList<>();
    public static List<AdConfigItem> bannerHeaderConfigs = new ArrayList<>();
    public static List<AdConfigItem> bannerFooterConfigs = new ArrayList<>();
    public static List<AdConfigItem> bannerRectangleConfigs = new ArrayList<>();
    public static List<AdConfigItem> bannerLargeConfigs = new ArrayList<>();
    public static List<AdConfigItem> nativeMediumConfigs = new ArrayList<>();
    public static List<AdConfigItem> nativeLargeConfigs = new ArrayList<>();

    public static String defaultFullAdsId = "";
    public static String defaultBannerId = "";
    public static String defaultBannerRectangleId = "";
    public static String defaultNativeMediumId = "";
    public static String defaultNativeLargeId = "";

    public static String fullAdsCounterThreshold = "3";
    public static String launchAdsCounterThreshold = "2";
    public static String launchCountThreshold = "1";

    public static String bannerHeaderFlag = "false";
    public static String bannerFooterFlag = "false";
    public static String bannerLargeFlag = "false";

    public static InhouseAd fullAdsInhouseData, launchFullAdsInhouseData;
    public static String fullAdsInhouseExtra, launchFullAdsInhouseExtra;

    /** Ads are off for anyone who owns a plan. */
    public static boolean isAdsFree(Context context) {
        return weeklyPurchased || monthlyPurchased || quarterlyPurchased || halfYearPurchased || yearlyPurchased || proPurchased;
    }

    /** The store stand-in grants no free plan. */
    public static boolean isFreePlanActive(Context context) {
        return false;
    }

    /** Owners of a plan skip the launch-ad screen and go straight to the main screen. */
    public static boolean shouldOpenMain(Context context) {
        return isAdsFree(context);
    }

    /** The default config leaves the saved-location feature on. */
    public static boolean isLocationDisabled(Context context) {
        return false;
    }
}
