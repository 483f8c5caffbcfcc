package listener;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in for the app maker's engine listener of a rewarded ad. */
public interface RewardedAdListener {
    void onRewardedDismiss();

    void onRewardedFailed(String error);

    void onRewardedLoaded();

    void onUserEarnedReward(RewardItem rewardItem);
}
