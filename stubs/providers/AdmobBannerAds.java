package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class AdmobBannerAds {
    private static final AdmobBannerAds INSTANCE = new AdmobBannerAds();

    public static AdmobBannerAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadBanner(Activity activity, String screen, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_ADMOB);
    }

    public void loadBannerWithPosition(Activity activity, String screen, String adId, String position, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_ADMOB);
    }
}
