package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class ApplovinAds {
    private static final ApplovinAds INSTANCE = new ApplovinAds();

    public static ApplovinAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadFullAds(Activity activity, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_APPLOVIN);
    }

    public void showFullAds(Activity activity, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_APPLOVIN);
    }

    public void loadBanner(Activity activity, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN);
    }

    public void loadBannerRectangle(Activity activity, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN);
    }

    public void loadNativeMedium(Activity activity, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN);
    }

    public void loadNativeLarge(Activity activity, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_APPLOVIN);
    }
}
