package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import callbacks.FullAdsListener;
import config.AdConfig;
import engine.app.inapp.BillingListActivitytheme1;
import engine.app.inapp.BillingListActivitytheme2;
import listener.RewardedAdListener;
import listeners.BannerAdListener;
import prefs.AppPreferences;
import x7.AdActionListener;

/**
 * Stand-in for the app maker's ad manager (also imported as app.ads., handler., l7., manager. and
 * com.application.appsrc.utils.ads.AdManager). No ad ever loads: a banner or native request gives
 * an empty view and reports failure at once; a full-screen, app-open or rewarded ad is never ready
 * and its caller goes on as after a failed ad. The remove-ads prompt opens the paywall; what the
 * engine keeps for the app (language index, unique id, settings) goes to its preferences.
 */
public class AdManager {
    public static final AdManager instance = new AdManager(null);

    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance() {
        return instance;
    }

    // Banners and natives: an empty view; the failure is reported at once, on the main thread as an ad
    // network's answer would be, once the caller has placed the view.

    private static View noAd(Context context, BannerAdListener listener) {
        Log.d("AdManager", "no ad: ad networks are not available");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAdFailed();
                listener.onBannerAdFailed();
            });
        }
        return new LinearLayout(context);
    }

    public View getBannerView(Activity activity, String page) { return noAd(activity, null); }
    public View getBannerView(Activity activity, String page, BannerAdListener listener) { return noAd(activity, listener); }
    public View createBannerAd(Activity activity, String page, BannerAdListener listener) { return noAd(activity, listener); }
    public View loadBanner(Activity activity, String page, BannerAdListener listener) { return noAd(activity, listener); }
    public View createBannerView(Activity activity, String page) { return noAd(activity, null); }
    public View getBannerHeader(Activity activity, String page) { return noAd(activity, null); }
    public View getBannerRectangle(Activity activity, String page) { return noAd(activity, null); }
    public View getRectAd(Activity activity, String page) { return noAd(activity, null); }
    public View getNativeView(Activity activity, String page) { return noAd(activity, null); }
    public View createNativeView(Activity activity, String page) { return noAd(activity, null); }
    public View getMediumAd(FragmentActivity activity, String page) { return noAd(activity, null); }

    // Full-screen ads: never ready; each navigation ad request is counted and the page event logged.

    public void showFullAds(Activity activity, String page, String event, boolean forced) {
        AppPreferences prefs = new AppPreferences(activity);
        prefs.setFullAdsCounter(prefs.getFullAdsCounter() + 1);
        Analytics.logEvent(activity, page + "_" + event);
    }

    public void showInterstitial(Activity activity, String page, String event, boolean forced) { showFullAds(activity, page, event, forced); }
    public void logPageEvent(Activity activity, String page, String event, boolean forced) { showFullAds(activity, page, event, forced); }

    public void cacheFullAds(Activity activity, FullAdsListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onFullAdsCacheFailed);
    }

    public boolean isAdReady(Activity activity) { return false; }

    /** Asked only when an ad is ready, which never happens. */
    public Intent getAdIntent(Activity activity, String launch) { return new Intent(); }

    /** The launch ad is never ready: the caller goes on to its next screen at once. */
    public void showAd(Activity activity, String page, AdActionListener listener) {
        listener.openMainActivity();
    }

    public static void showAd(Activity activity, String page) {
    }

    // Exit page.

    public void setScreen(String screen) {
    }

    public boolean isScreenEnabled(String screen) { return false; }
    public boolean isAdLoaded() { return false; }
    public boolean isNativeAdEnabled() { return false; }
    public boolean canShowAd() { return false; }

    // Rewarded ads: never loaded, so the callback never runs and a show fails at once.

    public void loadRewardedAd(Activity activity, Runnable onLoaded) {
    }

    public void showRewardedAd(Activity activity, String page, boolean forced, RewardedAdListener listener) {
        Toast.makeText(activity, "No rewarded ad is available", Toast.LENGTH_SHORT).show();
        listener.onRewardedFailed("no rewarded ad: ad networks are not available");
    }

    /** Opens the paywall of the theme the engine's config names. */
    public void showRemoveAdsPrompt(Activity activity, String fromSplash, String pageId) {
        boolean second = "2".equals(AdConfig.INAPP_THEME_TYPE);
        activity.startActivity(new Intent(activity, second ? BillingListActivitytheme2.class : BillingListActivitytheme1.class)
                .putExtra(BillingListActivitytheme1.fromSplashKey, fromSplash)
                .putExtra(BillingListActivitytheme1.pageIdKey, pageId));
    }

    // What the engine keeps for the app.

    public void setSetting(Context context, String value, String key) {
        new AppPreferences(context).setSetting(key, value);
    }

    public String getUniqueId() {
        return new AppPreferences(context).getUniqueId();
    }

    public void setLanguagePosition(int position) {
        new AppPreferences(context).saveLanguageIndex(position);
    }

    /** The app's start screen, opened again after a language change. */
    public String getActivityClassName() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null && launch.getComponent() != null ? launch.getComponent().getClassName() : context.getClass().getName();
    }
}
