package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class AdmobOpenAds {
    private static final AdmobOpenAds INSTANCE = new AdmobOpenAds();

    public static AdmobOpenAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadAppOpenAds(Activity activity, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_OPEN_ADS_ADMOB);
    }

    public void showAppOpenAds(Activity activity, String adId, FullAdsCallback callback) {
        NoFill.full(callback, AdType.FULL_OPEN_ADS_ADMOB);
    }
}
