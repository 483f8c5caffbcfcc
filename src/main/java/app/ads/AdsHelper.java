/*
 * Routes each ad request of the app to one ad network chosen by configuration. Each dispatching
 * method takes an index into one of the static AdConfigItem lists in AdConfig2 (full-screen,
 * launch full-screen, rewarded, app-open, four banner kinds, two native kinds). It logs the item
 * at that index and switches on its provider string to call that provider's singleton with the
 * item's adId and the caller's callback. An index at or past the list's end stops the call; only
 * loadLaunchFullPageAd reports that, through onAdsExhausted. Most methods fall back to an AdMob
 * call with a default id from AdConfig2 when no provider name matches.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.config.AdConfig2;
import app.config.AppConstants;

import configitems.AdConfigItem;

import utils.AdUtils;
import providers.AdmobBannerAds;
import providers.AdmobFullAds;
import providers.AdmobMediationAds;
import providers.AdmobMediationNativeAds;
import providers.AdmobNativeAds;
import providers.AdmobOpenAds;
import providers.AdmobRewardedAds;
import providers.ApplovinAds;
import providers.ApplovinMaxAds;
import providers.ApplovinMaxOpenAds;
import providers.AppNextAds;
import providers.FacebookAds;
import providers.InhouseAds;

import callbacks.AdCallback;
import callbacks.FullAdsCallback;
import callbacks.FullAdsListener;
import callbacks.RewardCallback;

/**
 * Keeps no state of its own besides the shared instance. The lists, default ids, thresholds and
 * flags it reads are all static fields of AdConfig2, so every method sees whatever AdConfig2 holds
 * at the moment of the call.
 */
public class AdsHelper{

    /**
     * Private, so code outside the class obtains the helper only through getInstance.
     */
    private AdsHelper(){
    }

    private static AdsHelper instance;

    /**
     * Creates the instance on first use. The null check is repeated inside the lock on the class
     * object, so a thread that waited for the lock does not make a second instance after another
     * thread already made one.
     */
    public static AdsHelper getInstance(){
        if(instance == null){
            synchronized(AdsHelper.class){
                if(instance == null){
                    instance = new AdsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes the Facebook and AppLovin MAX provider singletons. The other providers get no
     * setup call here; they are first reached when a load or show method calls their getInstance.
     */
    public void preloadAds(Context context){
        FacebookAds.getInstance().initialize();
        ApplovinMaxAds.getInstance().initialize();

    }


    /**
     * Preloads a rewarded ad from rewardedAdsConfigs. Only the "Admob_Rewarded_Video" provider is
     * handled. The reward slot is passed as null here, while showRewardedAds passes the real
     * RewardCallback when showing the same index.
     */
    public void loadNavCacheRewardedAd(Activity activity, int mCounter,
                                       FullAdsCallback interCallback) {
        // An index equal to or beyond the list size, including any index into an empty list,
        // returns without invoking any callback method. For example, with two entries, indices 0
        // and 1 dispatch and 2 stops here. A negative index reaches get and throws
        // IndexOutOfBoundsException.
        if(mCounter >= AdConfig2.rewardedAdsConfigs.size()){
            return;
        }

        AdConfigItem mAdConfig = AdConfig2.rewardedAdsConfigs.get(mCounter);
        Log.d("AdsHelper ", "NewEngine getNewNavCacheRewardedAds " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);

        // A switch on a String compares the exact, case-sensitive provider name with equals, and a
        // null provider throws NullPointerException at this point.
        switch(mAdConfig.provider) {
            case "Admob_Rewarded_Video":
                AdmobRewardedAds.getInstance(activity).loadRewardedAds(activity,
                        mAdConfig.adId, interCallback, null);
                break;

            default:

                break;
        }
    }

    //FullPageAd within Navigation
    public void loadNavCacheFullPageAd(Activity activity, String entry_screen, int mCounter,
                                       FullAdsCallback interCallback) {
        // Preloads the full-screen ad at index mCounter of fullAdsConfigs, with the same bounds
        // rule as the other loaders. Every network case passes true as the last flag except
        // AppNext. AppNext gets false, false here, while loadLaunchFullPageAd passes it true,
        // true.
        if(mCounter >= AdConfig2.fullAdsConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.fullAdsConfigs.get(mCounter);
        Log.d("AdsHelper ", "NewEngine getNewNavCacheFullPageAd " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId + " ");


        switch(mAdConfig.provider) {

            case "Applovin_Full_Ads":
                // ApplovinAds takes no ad id, so the item's adId plays no part for this provider.
                ApplovinAds.getInstance(activity).loadFullAds(activity, interCallback, true);

                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxAds.getInstance().loadFullAds(activity, mAdConfig.adId, interCallback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().loadFullAds(mAdConfig.adId,
                        activity, interCallback, true);

                break;
            case "Inhouse_FullAds":
            case "Inhouse_FullAds_Deeplink":
                // In-house ads need no network fetch to load. With a connection the callback hears
                // onFullAdsLoaded at once; without one it gets onFullAdsFailed tagged
                // FULL_ADS_INHOUSE. The content itself comes from the item's inhouseData at show
                // time.
                if(AdUtils.isNetworkAvailable(activity) == true) {
                    interCallback.onFullAdsLoaded();
                }else{
                    interCallback.onFullAdsFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;
            case "Admob_Mediation_Full_Ads":

                AdmobMediationAds.getInstance(activity).loadFullAds(activity,
                        mAdConfig.adId, interCallback, true);
                break;
            case "Admob_FullAds":
                AdmobFullAds.getInstance(activity).loadFullAds(activity,  entry_screen,
                        mAdConfig.adId, interCallback, true);
                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activity).loadFullAds(activity, mAdConfig.adId,
                        interCallback, false, false);
                break;

            // An unknown provider name still loads an AdMob full-screen ad, using
            // AdConfig2.defaultFullAdsId instead of the item's adId.
            default:
                AdmobFullAds.getInstance(activity).loadFullAds(activity, entry_screen,
                        AdConfig2.defaultFullAdsId, interCallback, true);

                break;
        }
    }

    //FullPageAd within Navigation
    public void showForcedFullAds(Activity activity, String entry_screen, int mCounter,
                                  FullAdsCallback interCallback) {
        // Shows the full-screen ad at index mCounter with false as the provider flag, like
        // showFullAds. It differs from that method only in the default branch. The same bounds
        // rule as in the loaders applies.
        if(mCounter >= AdConfig2.fullAdsConfigs.size()){
            return;
        }

        AdConfigItem mAdConfig = AdConfig2.fullAdsConfigs.get(mCounter);
        Log.d("AdsHelper ", "NewEngine showForcedFullAds " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);

        switch(mAdConfig.provider) {

            case "Applovin_Full_Ads":
                ApplovinAds.getInstance(activity).showFullAds(activity, interCallback, false);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxAds.getInstance().showFullAds(activity, mAdConfig.adId, interCallback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showFullAds(mAdConfig.adId,
                        activity, interCallback, false);

                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activity).showFullAds(activity, mAdConfig.adId,
                        interCallback, false);
                break;
            case "Inhouse_FullAds":
            case "Inhouse_FullAds_Deeplink":
                // The item's inhouseData and inhouseExtra are first stored in the shared fields
                // AdConfig2.fullAdsInhouseData and fullAdsInhouseExtra, overwriting the previous
                // show's values. Those fields are then handed to a fresh InhouseAds under the key
                // "full_ads".
                if(AdUtils.isNetworkAvailable(activity) == true) {
                    AdConfig2.fullAdsInhouseData = mAdConfig.inhouseData;
                    AdConfig2.fullAdsInhouseExtra = mAdConfig.inhouseExtra;
                    new InhouseAds().showFullAds(activity, "full_ads", AdConfig2.fullAdsInhouseData, AdConfig2.fullAdsInhouseExtra, interCallback);
                }
                break;
            case "Admob_Mediation_Full_Ads":
                AdmobMediationAds.getInstance(activity).showFullAds(activity,
                        mAdConfig.adId, interCallback, false);
                break;
            case "Admob_FullAds":
                AdmobFullAds.getInstance(activity).showFullAds(activity, entry_screen,
                        mAdConfig.adId, interCallback, false);
                break;

            default:
                // An unmatched provider shows the default AdMob ad only once the stored full-ads
                // counter has reached the threshold, and it resets the counter to 0 before
                // showing. Example: with fullAdsCounterThreshold "3" read as 3 by AdUtils.toInt, a
                // counter of 2 shows nothing, while a counter of 3 is set to 0 and the ad is
                // shown.
                if(AdUtils.getFullAdsCounter(activity) >= AdUtils.toInt(AdConfig2.fullAdsCounterThreshold)) {
                    AdUtils.setFullAdsCounter(activity, 0);
                    AdmobFullAds.getInstance(activity).showFullAds(activity, entry_screen,
                            AdConfig2.defaultFullAdsId, interCallback, false);
                }

                break;
        }
    }

    /**
     * Preloads an app-open ad from appOpenAdsConfigs. Only the AdMob and AppLovin MAX app-open
     * providers are handled, both with true as the last flag.
     */
    public void loadAppOpenAds(Activity activity, int mCounter,
                               FullAdsCallback interCallback) {
        if(mCounter >= AdConfig2.appOpenAdsConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.appOpenAdsConfigs.get(mCounter);
        Log.d("AdsHelper ", "NewEngine getAppOpenAdsCache " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider) {
            case "Admob_OpenFullAds":
                AdmobOpenAds.getInstance(activity).loadAppOpenAds(activity,
                        mAdConfig.adId, interCallback, true);
                break;
            case "Applovin_Max_App_Open_Ads":
                ApplovinMaxOpenAds.getInstance(activity).loadAppOpenAds(activity, mAdConfig.adId, interCallback, true);
                break;
            default:

                break;
        }
    }

    /**
     * Shows the app-open ad for the same index and providers as loadAppOpenAds, tracing with Log.v
     * rather than Log.d. No flag argument is passed to the providers here.
     */
    public void showAppOpenAds(Activity activity, int mCounter,
                               FullAdsCallback interCallback) {
        if(mCounter >= AdConfig2.appOpenAdsConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.appOpenAdsConfigs.get(mCounter);
        Log.v("AdsHelper ", "NewEngine showAppOpenAds navigation " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider) {
            case "Admob_OpenFullAds":
                AdmobOpenAds.getInstance(activity).showAppOpenAds(activity,
                        mAdConfig.adId, interCallback);
                break;
            case "Applovin_Max_App_Open_Ads":
                ApplovinMaxOpenAds.getInstance(activity).showAppOpenAds(activity, mAdConfig.adId, interCallback);
                break;

            default:

                break;
        }
    }

    //RewardedAd within Navigation
    public void showRewardedAds(Activity activity, int mCounter,
                                FullAdsCallback interCallback, RewardCallback rewardCallback) {
        // Shows the rewarded ad at index mCounter, passing both the FullAdsCallback and the
        // RewardCallback on to AdmobRewardedAds. Only "Admob_Rewarded_Video" is handled.
        if(mCounter >= AdConfig2.rewardedAdsConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.rewardedAdsConfigs.get(mCounter);
        Log.v("AdsHelper ", "NewEngine showRewardedAds  navigation " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);

     switch(mAdConfig.provider) {
         case "Admob_Rewarded_Video":
             AdmobRewardedAds.getInstance(activity).showRewardedAds(activity,
                     mAdConfig.adId, interCallback, rewardCallback);
             break;
         default:

             break;
     }
    }

    //FullPageAd within Navigation
    public void showFullAds(Activity activity, String entry_screen, int mCounter,
                            FullAdsCallback interCallback) {
        // Shows the full-screen ad at index mCounter with false as the provider flag. Unlike
        // showForcedFullAds, an unmatched provider shows the default AdMob ad at once, without
        // reading or resetting the full-ads counter.
        if(mCounter >= AdConfig2.fullAdsConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.fullAdsConfigs.get(mCounter);
        Log.d("AdsHelper ", "NewEngine showFullAds  navigation " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);

        switch(mAdConfig.provider){

            case "Applovin_Full_Ads":
                ApplovinAds.getInstance(activity).showFullAds(activity, interCallback, false);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxAds.getInstance().showFullAds(activity, mAdConfig.adId, interCallback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showFullAds(mAdConfig.adId,
                        activity, interCallback, false);

                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activity).showFullAds(activity, mAdConfig.adId,
                        interCallback, false);
                break;
            case "Inhouse_FullAds":
            case "Inhouse_FullAds_Deeplink":
                // Same in-house path as in showForcedFullAds: the shared fullAdsInhouse fields are
                // overwritten with this item's data right before the show.
                if(AdUtils.isNetworkAvailable(activity) == true) {
                    AdConfig2.fullAdsInhouseData = mAdConfig.inhouseData;
                    AdConfig2.fullAdsInhouseExtra = mAdConfig.inhouseExtra;
                    new InhouseAds().showFullAds(activity, "full_ads", AdConfig2.fullAdsInhouseData, AdConfig2.fullAdsInhouseExtra, interCallback);
                }
                break;
            case "Admob_Mediation_Full_Ads":

                AdmobMediationAds.getInstance(activity).showFullAds(activity,
                        mAdConfig.adId, interCallback, false);
                break;
            case "Admob_FullAds":

                AdmobFullAds.getInstance(activity).showFullAds(activity, entry_screen,
                        mAdConfig.adId, interCallback, false);
                break;

            default:

                AdmobFullAds.getInstance(activity).showFullAds(activity, entry_screen,
                        AdConfig2.defaultFullAdsId, interCallback, false);

                break;
        }
    }

    //FullPageAd within Launch
    public void showFullAdsOnLaunch(Activity activity, String entry_screen, int mCounter,
                                    FullAdsCallback interCallback) {
        // Shows the launch full-screen ad at index mCounter of launchFullAdsConfigs, with true as
        // the provider flag. The index check runs before the launch gate, so an out-of-range index
        // returns without calling onFullAdsClosed.
        if(mCounter >= AdConfig2.launchFullAdsConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.launchFullAdsConfigs.get(mCounter);
        Log.d("AdsHelper ", "NewEngine showFullAdsOnLaunch " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);

        // The ad is shown only when both conditions hold. The stored launch-ads counter must be at
        // least launchAdsCounterThreshold, and AppConstants.launchCount must be strictly greater
        // than launchCountThreshold. Otherwise the callback receives onFullAdsClosed and nothing
        // is shown. Example: with thresholds "2" and "3", launchCount 3 is skipped, while
        // launchCount 4 with a counter of 2 goes on to the switch.
        if(!((AdUtils.getLaunchAdsCounter(activity) >= AdUtils.toInt(AdConfig2.launchAdsCounterThreshold)) && (AppConstants.launchCount > AdUtils.toInt(AdConfig2.launchCountThreshold)))){
            interCallback.onFullAdsClosed();
            return;
        }

        switch(mAdConfig.provider){
            case "Applovin_Full_Ads":
                ApplovinAds.getInstance(activity).showFullAds(activity, interCallback, true);

                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxAds.getInstance().showFullAds(activity, mAdConfig.adId, interCallback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showFullAds(mAdConfig.adId,
                        activity, interCallback, true);

                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activity).showFullAds(activity, mAdConfig.adId,
                        interCallback, true);
                break;
            case "Inhouse_FullAds":
            case "Inhouse_FullAds_Deeplink":
                if(AdUtils.isNetworkAvailable(activity) == true) {
                    // Uses the separate launchFullAdsInhouse fields and the key "launch_full_ads",
                    // so the in-house data of a launch show does not overwrite the data used by
                    // the navigation shows.
                    AdConfig2.launchFullAdsInhouseData = mAdConfig.inhouseData;
                    AdConfig2.launchFullAdsInhouseExtra = mAdConfig.inhouseExtra;
                    new InhouseAds().showFullAds(activity, "launch_full_ads", AdConfig2.launchFullAdsInhouseData, AdConfig2.launchFullAdsInhouseExtra, interCallback);
                }
                break;
            case "Admob_Mediation_Full_Ads":

                AdmobMediationAds.getInstance(activity).showFullAds(activity,
                        mAdConfig.adId, interCallback, true);
                break;
            case "Admob_FullAds":
                AdmobFullAds.getInstance(activity).showFullAds(activity,  entry_screen,
                        mAdConfig.adId, interCallback, true);
                break;

            default:
                AdmobFullAds.getInstance(activity).showFullAds(activity,  entry_screen,
                        AdConfig2.defaultFullAdsId, interCallback, true);
                break;
        }
    }

    //FullPageAd within Launch
    public void loadLaunchFullPageAd(Activity activity, String entry_screen, int mCounter,
                                     FullAdsCallback interCallback, FullAdsListener fullAdsListener) {
        // Preloads the launch full-screen ad at index mCounter. This is the one method that tells
        // the caller the list is used up: it calls fullAdsListener.onAdsExhausted once the index
        // reaches the list size, for example index 3 with three entries. All other results go to
        // interCallback, as in loadNavCacheFullPageAd.
        if(mCounter >= AdConfig2.launchFullAdsConfigs.size()){
            fullAdsListener.onAdsExhausted();
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.launchFullAdsConfigs.get(mCounter);
        Log.d("AdsHelper ", "NewEngine getNewLaunchCacheFullPageAd " + mCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);

        String launchFullAds = mAdConfig.provider;

        switch(launchFullAds){
            case "Applovin_Full_Ads":
                ApplovinAds.getInstance(activity).loadFullAds(activity, interCallback, true);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxAds.getInstance().loadFullAds(activity, mAdConfig.adId, interCallback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().loadFullAds(mAdConfig.adId,
                        activity, interCallback, true);

                break;
            case "AppNext_Full_Ads":
                // AppNext receives true, true here, where loadNavCacheFullPageAd passes false,
                // false for the same provider.
                AppNextAds.getInstance(activity).loadFullAds(activity, mAdConfig.adId,
                        interCallback, true, true);
                break;
            case "Inhouse_FullAds":
            case "Inhouse_FullAds_Deeplink":
                if(AdUtils.isNetworkAvailable(activity) == true) {
                    interCallback.onFullAdsLoaded();
                }else{
                    interCallback.onFullAdsFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;
            case "Admob_Mediation_Full_Ads":
                AdmobMediationAds.getInstance(activity).loadFullAds(activity,
                        mAdConfig.adId, interCallback, true);
                break;
            case "Admob_FullAds":
                AdmobFullAds.getInstance(activity).loadFullAds(activity, entry_screen,
                        mAdConfig.adId, interCallback, true);
                break;
            default:
                AdmobFullAds.getInstance(activity).loadFullAds(activity, entry_screen,
                        AdConfig2.defaultFullAdsId, interCallback, true);
                break;
        }
    }


    /**
     * Loads a header banner from bannerHeaderConfigs at index bCounter. AdMob banners go through
     * AdmobBannerAds, with a "top" position only when bannerHeaderFlag allows it. An unmatched
     * provider loads AdConfig2.defaultBannerId through the plain AdMob loadBanner.
     */
    public void loadBannerHeader(Activity activity, String entry_screen, int bCounter,
                                 AdCallback adCallback) {
        if(bCounter >= AdConfig2.bannerHeaderConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.bannerHeaderConfigs.get(bCounter);
        Log.d("AdsHelper ", "NewEngine getNewBannerHeader " + bCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider){
            case "Applovin_Banner":
                ApplovinAds.getInstance(activity).loadBanner(activity, adCallback);
                break;
            case "Facebook_Banner":
                FacebookAds.getInstance().loadBanner(activity,
                        mAdConfig.adId, adCallback);
                break;
            case "AppNext_Banner":
                AppNextAds.getInstance(activity).loadBanner(activity, mAdConfig.adId,
                        adCallback);
                break;
            case "Inhouse_Banner":
            case "Inhouse_Banner_Deeplink":
                // The in-house header banner loads under the fixed key "top_banner"; this call
                // does not read the item's adId or inhouseData.
                new InhouseAds().loadTopBanner(activity,
                        "top_banner", adCallback);
                break;
            case "Admob_Banner":
                // bannerHeaderFlag must not be null. Only "true", in any case, takes the
                // positioned load with "top". Every other value uses the plain loadBanner.
                if(AdConfig2.bannerHeaderFlag.length() > 0 &&AdConfig2.bannerHeaderFlag.equalsIgnoreCase("true")){
                    AdmobBannerAds.getInstance(activity).loadBannerWithPosition(activity, entry_screen,
                            mAdConfig.adId, "top", adCallback);
                }else {
                    AdmobBannerAds.getInstance(activity).loadBanner(activity, entry_screen,
                            mAdConfig.adId, adCallback);
                }
                break;
            case "Admob_Mediation_Banner":
                AdmobMediationAds.getInstance(activity).loadBanner(activity,  mAdConfig.adId,
                        adCallback);
                break;
            case "ApplovinMax_Mediation_Banner":
                ApplovinMaxAds.getInstance().loadBanner(activity, mAdConfig.adId,
                        adCallback);
                break;

            default:
                AdmobBannerAds.getInstance(activity).loadBanner(activity, entry_screen,
                        AdConfig2.defaultBannerId, adCallback);
                break;
        }
    }

    /**
     * Loads a footer banner from bannerFooterConfigs. It mirrors loadBannerHeader, except that the
     * in-house case loads a bottom banner under "bottom_banner" and the AdMob position is
     * "bottom".
     */
    public void loadBannerFooter(Activity activity, String entry_screen, int bCounter,
                                 AdCallback adCallback) {
        if(bCounter >= AdConfig2.bannerFooterConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.bannerFooterConfigs.get(bCounter);
        Log.d("AdsHelper ", "NewEngine getNewBannerFooter " + bCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider){
            case "Applovin_Banner":
                ApplovinAds.getInstance(activity).loadBanner(activity, adCallback);
                break;
            case "Facebook_Banner":
                FacebookAds.getInstance().loadBanner(activity,
                        mAdConfig.adId, adCallback);
                break;
            case "AppNext_Banner":
                AppNextAds.getInstance(activity).loadBanner(activity, mAdConfig.adId,
                        adCallback);
                break;
            case "Inhouse_Banner":
            case "Inhouse_Banner_Deeplink":
                new InhouseAds().loadBottomBanner(activity,
                        "bottom_banner", adCallback);
                break;
            case "Admob_Banner":
                // Same flag rule as the header: bannerFooterFlag must be non-null, and only
                // "true", ignoring case, selects the "bottom" positioned load.
                if(AdConfig2.bannerFooterFlag.length() > 0 && AdConfig2.bannerFooterFlag.equalsIgnoreCase("true")){
                    AdmobBannerAds.getInstance(activity).loadBannerWithPosition(activity, entry_screen,
                            mAdConfig.adId, "bottom", adCallback);
                }else {
                    AdmobBannerAds.getInstance(activity).loadBanner(activity, entry_screen,
                            mAdConfig.adId, adCallback);
                }
                break;
            case "Admob_Mediation_Banner":
                AdmobMediationAds.getInstance(activity).loadBanner(activity,  mAdConfig.adId,
                        adCallback);
                break;
            case "ApplovinMax_Mediation_Banner":
                ApplovinMaxAds.getInstance().loadBanner(activity, mAdConfig.adId,
                        adCallback);
                break;

            default:
                AdmobBannerAds.getInstance(activity).loadBanner(activity,  entry_screen,
                        AdConfig2.defaultBannerId, adCallback);
                break;
        }
    }

    /**
     * Loads a medium-rectangle banner from bannerRectangleConfigs. Provider names carry a
     * "_Rectangle" or "_Rect" suffix. The AdMob cases, including the default with
     * defaultBannerRectangleId, go through AdmobFullAds.loadBannerRectangle rather than
     * AdmobBannerAds, and this slot reads no position flag.
     */
    public void loadBannerRectangle(Activity activity, String entry_screen, int bCounter,
                                    AdCallback adCallback) {
        if(bCounter >= AdConfig2.bannerRectangleConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.bannerRectangleConfigs.get(bCounter);
        Log.d("AdsHelper ", "NewEngine getNewBannerRectangle " + bCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider){
            case "Applovin_Banner_Rectangle":
                ApplovinAds.getInstance(activity).loadBannerRectangle(activity, adCallback);
                break;
            case "Facebook_Banner_Rectangle":
                FacebookAds.getInstance().loadBannerRectangle(activity,
                        mAdConfig.adId, adCallback);
                break;
            case "AppNext_Banner_Rectangle":
                AppNextAds.getInstance(activity).loadBannerRectangle(activity,
                        mAdConfig.adId, adCallback);
                break;
            case "Inhouse_Banner_Rectangle":
            case "Inhouse_Banner_Rectangle_Deeplink":
                new InhouseAds().loadBannerRectangle(activity,
                        "banner_rectangle", adCallback);
                break;
            case "Admob_Banner_Rectangle":
                AdmobFullAds.getInstance(activity).loadBannerRectangle(activity, entry_screen,
                        mAdConfig.adId, adCallback);
                break;
            case "Admob_Mediation_Banner_Rect":
                AdmobMediationAds.getInstance(activity).loadBannerRectangle(activity, mAdConfig.adId,
                        adCallback);
                break;
            case "ApplovinMax_Mediation_Banner_Rect":
                ApplovinMaxAds.getInstance().loadBannerRectangle(activity, mAdConfig.adId,
                        adCallback);
                break;

            default:
                AdmobFullAds.getInstance(activity).loadBannerRectangle(activity, entry_screen,
                        AdConfig2.defaultBannerRectangleId, adCallback);
                break;
        }
    }

    /**
     * Loads a large banner from bannerLargeConfigs. The AppLovin, Facebook and AppNext "_Large"
     * cases call the same loadBanner as the standard banners, and the in-house case reuses the
     * "top_banner" header load. Only the AdMob case reads its own flag, bannerLargeFlag, and it
     * positions at "bottom". With no mediation cases here, mediation names fall to the default
     * AdMob banner with defaultBannerId.
     */
    public void loadBannerLarge(Activity activity, String entry_screen, int bCounter,
                                AdCallback adCallback) {

        if(bCounter >= AdConfig2.bannerLargeConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.bannerLargeConfigs.get(bCounter);
        Log.d("AdsHelper ", "NewEngine getNewBannerLarge " + bCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider){
            case "Applovin_Banner_Large":
                ApplovinAds.getInstance(activity).loadBanner(activity,
                        adCallback);
                break;
            case "Facebook_Banner_Large":
                FacebookAds.getInstance().loadBanner(activity,
                        mAdConfig.adId, adCallback);
                break;
            case "AppNext_Banner_Large":

                AppNextAds.getInstance(activity).loadBanner(activity,
                        mAdConfig.adId, adCallback);
                break;
            case "Inhouse_Banner_Large":
            case "Inhouse_Banner_Large_Deeplink":
                new InhouseAds().loadTopBanner(activity,
                        "top_banner", adCallback);
                break;
            case "Admob_Banner_Large":
                if (AdConfig2.bannerLargeFlag.length() > 0 && AdConfig2.bannerLargeFlag.equalsIgnoreCase("true")) {
                    AdmobBannerAds.getInstance(activity).loadBannerWithPosition(activity, entry_screen,
                            mAdConfig.adId, "bottom", adCallback);
                } else {
                    AdmobBannerAds.getInstance(activity).loadBanner(activity, entry_screen,
                            mAdConfig.adId, adCallback);
                }
                break;

            default:
                AdmobBannerAds.getInstance(activity).loadBanner(activity, entry_screen,
                        AdConfig2.defaultBannerId, adCallback);
                break;
        }
    }


    /**
     * Loads a medium native ad from nativeMediumConfigs. The boolean passed to the Facebook, AdMob
     * and AdMob mediation native loaders is false here and true in loadNativeLarge. FacebookAds
     * takes that flag before the ad id, while the AdMob loaders take it after.
     */
    public void loadNativeMedium(Activity activity, int nativeCounter,
                                 AdCallback adCallback) {
        if(nativeCounter >= AdConfig2.nativeMediumConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.nativeMediumConfigs.get(nativeCounter);
        Log.d("AdsHelper ", "NewEngine getNewNativeMedium " + nativeCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider){
            case "Applovin_Native_Medium":
                ApplovinAds.getInstance(activity).loadNativeMedium(activity, adCallback);
                break;
            case "Facebook_Native_Medium":
                FacebookAds.getInstance().loadNative(activity, false,
                        mAdConfig.adId, adCallback);
                break;
            case "Admob_Native_Medium":
                AdmobNativeAds.getInstance(activity).loadNative(activity, mAdConfig.adId, false, adCallback);
                break;
            case "AppNext_Native_Medium":
                AppNextAds.getInstance(activity).loadNativeMedium(activity, mAdConfig.adId, adCallback);
                break;
            case "Inhouse_Medium":
            case "Inhouse_Medium_Deeplink":
                new InhouseAds().loadNativeMedium(activity,
                        "native_medium", adCallback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdmobMediationNativeAds.getInstance(activity).loadNative(activity, mAdConfig.adId,
                        false, adCallback);
                break;
            case "ApplovinMax_Mediation_Native_Mid":
                ApplovinMaxAds.getInstance().loadNativeMedium(activity, mAdConfig.adId, adCallback);
                break;

            // An unmatched provider loads a medium native through AdMob with
            // defaultNativeMediumId.
            default:
                AdmobNativeAds.getInstance(activity).loadNative(activity,
                        AdConfig2.defaultNativeMediumId, false, adCallback);
                break;
        }
    }

    /**
     * Loads a large native ad from nativeLargeConfigs. It mirrors loadNativeMedium, with "_Large"
     * provider names, the "native_large" in-house key, defaultNativeLargeId as the fallback and
     * true as the size flag.
     */
    public void loadNativeLarge(Activity activity, int nativeCounter,
                                AdCallback adCallback) {
        if(nativeCounter >= AdConfig2.nativeLargeConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.nativeLargeConfigs.get(nativeCounter);
        Log.d("AdsHelper ", "NewEngine getNewNativeLarge " + nativeCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider){
            case "Applovin_Native_Large":
                ApplovinAds.getInstance(activity).loadNativeLarge(activity, adCallback);
                break;
            case "Facebook_Native_Large":
                FacebookAds.getInstance().loadNative(activity, true,
                        mAdConfig.adId, adCallback);
                break;
            case "Admob_Native_Large":
                AdmobNativeAds.getInstance(activity).loadNative(activity, mAdConfig.adId, true, adCallback);
                break;
            case "AppNext_Native_Large":
                AppNextAds.getInstance(activity).loadNativeLarge(activity, mAdConfig.adId, adCallback);
                break;
            case "Inhouse_Large":
            case "Inhouse_Large_Deeplink":
                new InhouseAds().loadNativeLarge(activity,
                        "native_large", adCallback);
                break;
            case "Admob_Mediation_Native_Large":
                AdmobMediationNativeAds.getInstance(activity).loadNative(activity, mAdConfig.adId,
                        true, adCallback);
                break;
            case "ApplovinMax_Mediation_Native_Large":
                ApplovinMaxAds.getInstance().loadNativeLarge(activity, mAdConfig.adId, adCallback);
                break;

            default:

                AdmobNativeAds.getInstance(activity).loadNative(activity,
                        AdConfig2.defaultNativeLargeId, true, adCallback);
                break;
        }
    }

    /**
     * Reads the same nativeMediumConfigs list and matches the same provider names as
     * loadNativeMedium, so one index selects the same entry in both. The AdMob, AppNext, AdMob
     * mediation, AppLovin MAX and default cases call their loadNativeRectangle variants. The
     * AppLovin, Facebook and in-house cases call the same medium loaders as loadNativeMedium.
     */
    public void loadNativeRectangle(Activity activity, int nativeCounter,
                                    AdCallback adCallback) {
        if(nativeCounter >= AdConfig2.nativeMediumConfigs.size()){
            return;
        }
        AdConfigItem mAdConfig = AdConfig2.nativeMediumConfigs.get(nativeCounter);
        Log.d("AdsHelper ", "NewEngine getNewNativeRectangle " + nativeCounter + " " + mAdConfig.provider + " " + mAdConfig.adId);
        switch(mAdConfig.provider){
            case "Applovin_Native_Medium":
                ApplovinAds.getInstance(activity).loadNativeMedium(activity, adCallback);
                break;
            case "Facebook_Native_Medium":
                FacebookAds.getInstance().loadNative(activity, false,
                        mAdConfig.adId, adCallback);
                break;
            case "Admob_Native_Medium":
                AdmobNativeAds.getInstance(activity).loadNativeRectangle(activity, mAdConfig.adId, adCallback);
                break;
            case "AppNext_Native_Medium":
                AppNextAds.getInstance(activity).loadNativeRectangle(activity, mAdConfig.adId, adCallback);
                break;
            case "Inhouse_Medium":
            case "Inhouse_Medium_Deeplink":
                new InhouseAds().loadNativeMedium(activity,
                        "native_medium", adCallback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdmobMediationNativeAds.getInstance(activity).loadNativeRectangle(activity, mAdConfig.adId, adCallback);
                break;
            case "ApplovinMax_Mediation_Native_Mid":
                ApplovinMaxAds.getInstance().loadNativeRectangle(activity, mAdConfig.adId, adCallback);
                break;

            default:
                AdmobNativeAds.getInstance(activity).loadNativeRectangle(activity,
                        AdConfig2.defaultNativeMediumId, adCallback);
                break;
        }
    }

}
