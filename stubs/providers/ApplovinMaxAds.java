package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class ApplovinMaxAds {
    private static final ApplovinMaxAds INSTANCE = new ApplovinMaxAds();

    public static ApplovinMaxAds getInstance() {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void loadFullAds(Activity activity, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_APPLOVIN_MAX);
    }

    public void showFullAds(Activity activity, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_APPLOVIN_MAX);
    }

    public void loadBanner(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN_MAX);
    }

    public void loadBannerRectangle(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN_MAX);
    }

    public void loadNativeMedium(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN_MAX);
    }

    public void loadNativeLarge(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN_MAX);
    }

    public void loadNativeRectangle(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN_MAX);
    }
}
