package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.AdCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class AdmobNativeAds {
    private static final AdmobNativeAds INSTANCE = new AdmobNativeAds();

    public static AdmobNativeAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public void loadNative(Activity activity, String adId, boolean large, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_ADMOB);
    }

    public void loadNativeRectangle(Activity activity, String adId, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_ADMOB);
    }
}
