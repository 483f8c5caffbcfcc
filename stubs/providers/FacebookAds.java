package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class FacebookAds {
    private static final FacebookAds INSTANCE = new FacebookAds();

    public static FacebookAds getInstance() {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void loadFullAds(String adId, Activity activity, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_FACEBOOK);
    }

    public void showFullAds(String adId, Activity activity, FullAdsCallback callback, boolean flag) {
        NoFill.full(callback, AdType.FULL_ADS_FACEBOOK);
    }

    public void loadBanner(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_FACEBOOK);
    }

    public void loadBannerRectangle(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_FACEBOOK);
    }

    public void loadNative(Activity activity, boolean large, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_FACEBOOK);
    }
}
