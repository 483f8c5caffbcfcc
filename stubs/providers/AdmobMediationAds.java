package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class AdmobMediationAds {
    private static final AdmobMediationAds INSTANCE = new AdmobMediationAds();

    public static AdmobMediationAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadFullAds(Activity activity, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_ADMOB_MEDIATION);
    }

    public void showFullAds(Activity activity, String adId, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_ADMOB_MEDIATION);
    }

    public void loadBanner(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_ADMOB_MEDIATION);
    }

    public void loadBannerRectangle(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_ADMOB_MEDIATION);
    }
}
