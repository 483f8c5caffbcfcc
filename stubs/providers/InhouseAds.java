package providers;

import android.app.Activity;
import app.ads.AdType;
import app.config.InhouseAd;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class InhouseAds {
    public void showFullAds(Activity activity, String placement, InhouseAd data, String extra, FullAdsCallback callback) {
        NoFill.full(callback, AdType.FULL_ADS_INHOUSE);
    }

    public void loadTopBanner(Activity activity, String placement, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_INHOUSE);
    }

    public void loadBottomBanner(Activity activity, String placement, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_INHOUSE);
    }

    public void loadBannerRectangle(Activity activity, String placement, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_INHOUSE);
    }

    public void loadNativeMedium(Activity activity, String placement, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_INHOUSE);
    }

    public void loadNativeLarge(Activity activity, String placement, AdCallback callback) {
        NoFill.banner(callback, AdType.ADS_INHOUSE);
    }
}
