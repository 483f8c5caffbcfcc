package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class ApplovinMaxOpenAds {
    private static final ApplovinMaxOpenAds INSTANCE = new ApplovinMaxOpenAds();

    public static ApplovinMaxOpenAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadAppOpenAds(Activity activity, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.APP_OPEN_ADS_APPLOVIN);
    }

    public void showAppOpenAds(Activity activity, String adId, FullAdsCallback callback) {
        NoFill.full(callback, AdType.APP_OPEN_ADS_APPLOVIN);
    }
}
