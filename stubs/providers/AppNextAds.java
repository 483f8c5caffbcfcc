package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class AppNextAds {
    private static final AppNextAds INSTANCE = new AppNextAds();

    public static AppNextAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadFullAds(Activity activity, String adId, FullAdsCallback callback, boolean flag, boolean launch) {
        NoFill.full(callback, AdType.FULL_ADS_APPNEXT);
    }

    public void showFullAds(Activity activity, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_APPNEXT);
    }

    public void loadBanner(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPNEXT);
    }

    public void loadBannerRectangle(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPNEXT);
    }

    public void loadNativeMedium(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPNEXT);
    }

    public void loadNativeLarge(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPNEXT);
    }

    public void loadNativeRectangle(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPNEXT);
    }
}
