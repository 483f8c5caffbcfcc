package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class AdmobFullAds {
    private static final AdmobFullAds INSTANCE = new AdmobFullAds();

    public static AdmobFullAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadFullAds(Activity activity, String screen, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_ADMOB);
    }

    public void showFullAds(Activity activity, String screen, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_ADMOB);
    }

    public void loadBannerRectangle(Activity activity, String screen, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_ADMOB);
    }
}
