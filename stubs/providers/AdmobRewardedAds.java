package providers;

import android.app.Activity;
import app.ads.AdType;
import callbacks.FullAdsCallback;
import callbacks.RewardCallback;

/** Stand-in for an ad network of the app maker's engine: it never fills (see NoFill). */
public class AdmobRewardedAds {
    private static final AdmobRewardedAds INSTANCE = new AdmobRewardedAds();

    public static AdmobRewardedAds getInstance(Activity activity) {
        return INSTANCE;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadRewardedAds(Activity activity, String adId, FullAdsCallback callback, RewardCallback rewardCallback) {
        NoFill.full(callback, AdType.ADS_REWARDED_ADMOB);
    }

    public void showRewardedAds(Activity activity, String adId, FullAdsCallback callback, RewardCallback rewardCallback) {
        NoFill.full(callback, AdType.ADS_REWARDED_ADMOB);
    }
}
