/*
 * Gates numbered app features behind a full-screen prompt that offers either a rewarded ad or a
 * limited number of free uses. A caller passes a feature key to showRewardedAndContinue. The
 * ads-free state and the '#'-separated config string in AdConfig2 then decide, through
 * isShowIAPPrompt, whether the prompt appears at all; if it does not, the callback succeeds at
 * once. When it does appear, showPromptDialog picks either the rewarded-ad layout or the free-use
 * layout, and button taps route through a private PromptListener back to the caller's
 * RewardCallback. Per-feature use counts and one rewarded-ad count shared by all features are kept
 * in AppPreferences.
 */
package engine.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.rewarded.RewardItem;

import app.config.AdConfig2;

import providers.AdmobRewardedAds;
import utils.AdUtils;

import ads.AdManager;

import listener.RewardedAdListener;

import prefs.AppPreferences;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/**
 * Both fields are fixed at construction, so each instance is bound to the Activity it was created
 * with. Dialogs, ad loads and network checks all use that Activity.
 */
public class RewardedPrompts {

    /** Callback interface for reward actions */
    public interface RewardCallback {
        /**
         * Called when the user may proceed: the prompt was skipped, Continue was tapped, or a
         * rewarded ad was dismissed.
         */
        void onSuccess();

        /**
         * Called only when the close icon dismisses the prompt; a failed ad or a remove-ads tap
         * does not call it.
         */
        void onFailure();
    }

    private final Activity activity;
    /**
     * Holds each feature's use count plus one rewarded-ad count that every feature shares.
     */
    private final AppPreferences rewardStore;

    public RewardedPrompts(Activity activity) {
        this.activity = activity;
        this.rewardStore = new AppPreferences(activity);
    }

    /** Reads the stored use count of the given feature, or -1 for an unknown feature */
    private int getFeatureIndex(String feature) {
        // The result is a stored use count, not a position. Only REWARDED_FEATURE_1 through _20
        // are known. Other keys get -1, but such keys never reach the dialog, because their config
        // is "" and isShowIAPPrompt then returns false.
        switch (feature) {
            case "REWARDED_FEATURE_1":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_1");
            case "REWARDED_FEATURE_2":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_2");
            case "REWARDED_FEATURE_3":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_3");
            case "REWARDED_FEATURE_4":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_4");
            case "REWARDED_FEATURE_5":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_5");
            case "REWARDED_FEATURE_6":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_6");
            case "REWARDED_FEATURE_7":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_7");
            case "REWARDED_FEATURE_8":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_8");
            case "REWARDED_FEATURE_9":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_9");
            case "REWARDED_FEATURE_10":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_10");
            case "REWARDED_FEATURE_11":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_11");
            case "REWARDED_FEATURE_12":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_12");
            case "REWARDED_FEATURE_13":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_13");
            case "REWARDED_FEATURE_14":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_14");
            case "REWARDED_FEATURE_15":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_15");
            case "REWARDED_FEATURE_16":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_16");
            case "REWARDED_FEATURE_17":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_17");
            case "REWARDED_FEATURE_18":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_18");
            case "REWARDED_FEATURE_19":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_19");
            case "REWARDED_FEATURE_20":
                return rewardStore.getFeatureCount("REWARDED_FEATURE_20");
            default:
                return -1;
        }
    }

    /** Retrieves feature config value from AdConfig2.rewardedFeatureConfig */
    private String getFeatureConfig(String feature) {
        // Feature n takes the n-th '#'-separated field. For "R#3#F", feature 1 gets "R", feature 2
        // gets "3" and feature 3 gets "F".
        String configString = AdConfig2.rewardedFeatureConfig;
        // A string with no '#' yields "" for every feature, the first included, so a one-feature
        // config still needs a separator.
        if (configString != null && configString.contains("#")) {
            try {
                // split drops trailing empty fields, so "R#3#" gives two parts and feature 3 then
                // falls out of range.
                String[] parts = configString.split("#");
                if (parts.length > 0) {
                    // Feature n reads parts[n-1]. With a config that is too short, the index
                    // throws ArrayIndexOutOfBoundsException, which the catch below turns into "".
                    switch (feature) {
                        case "REWARDED_FEATURE_1":
                            return parts[0];
                        case "REWARDED_FEATURE_2":
                            return parts[1];
                        case "REWARDED_FEATURE_3":
                            return parts[2];
                        case "REWARDED_FEATURE_4":
                            return parts[3];
                        case "REWARDED_FEATURE_5":
                            return parts[4];
                        case "REWARDED_FEATURE_6":
                            return parts[5];
                        case "REWARDED_FEATURE_7":
                            return parts[6];
                        case "REWARDED_FEATURE_8":
                            return parts[7];
                        case "REWARDED_FEATURE_9":
                            return parts[8];
                        case "REWARDED_FEATURE_10":
                            return parts[9];
                        case "REWARDED_FEATURE_11":
                            return parts[10];
                        case "REWARDED_FEATURE_12":
                            return parts[11];
                        case "REWARDED_FEATURE_13":
                            return parts[12];
                        case "REWARDED_FEATURE_14":
                            return parts[13];
                        case "REWARDED_FEATURE_15":
                            return parts[14];
                        case "REWARDED_FEATURE_16":
                            return parts[15];
                        case "REWARDED_FEATURE_17":
                            return parts[16];
                        case "REWARDED_FEATURE_18":
                            return parts[17];
                        case "REWARDED_FEATURE_19":
                            return parts[18];
                        case "REWARDED_FEATURE_20":
                            return parts[19];
                        default:
                            return "";
                    }
                }
            } catch (Exception e) {
                // Falls through to the "" return, which callers treat as "no prompt".
                e.printStackTrace();
            }
        }
        return "";
    }

    /** Checks if the prompt for feature should be shown */
    private boolean isShowIAPPrompt(Context context, String feature) {
        try {
            // Config values mean: "R" for rewarded mode, an integer for a free-use limit, and "F"
            // for no prompt.
            String config = getFeatureConfig(feature);
            System.out.println("Robin RewardedUtils.isShowIAPPrompt " + config + " " + AdConfig2.isAdsFree(context) + " " + isShowRewardedAds((Activity) context));
            // Ads-free users never see the prompt, whatever the config says.
            if (AdConfig2.isAdsFree(context))
                return false;
            // The cast needs an Activity. Any other Context throws ClassCastException, which the
            // catch turns into false.
            if (config.equals("R") && isShowRewardedAds((Activity) context))
                return true;
            // Any integer except -1 shows the prompt, 0 included; the dialog then shows 0 as
            // premium-only. Example: "3" returns true, while "R" with the rewarded gate off parses
            // to -1 and ends with false.
            if (parseIntOrDefault(config) != -1)
                return true;
            else if (config.equals("F"))
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Robin RewardedUtils.isShowIAPPrompt error " + e.getMessage());
        }
        // Reached for "", "F" or other text, so the caller's callback succeeds with no prompt.
        return false;
    }

    /** Determines whether rewarded ads should be shown */
    private boolean isShowRewardedAds(Activity activity) {
        // Checked outside the try, so ads-free short-circuits before any config field is read.
        if (AdConfig2.isAdsFree(activity))
            return false;
        try {
            Log.d("TAG", "Casey isShowRewardedAds: >>>" + AdConfig2.rewardedPromptEnabled + " " + AdUtils.getLaunchCount(activity) + " " + AdUtils.toInt(AdConfig2.rewardedMinLaunchCount) + " " + AdConfig2.rewardedAdsRequired.equals("0"));
            // All three gates must pass: the flag is the string "true", the launch count meets the
            // minimum, and rewardedAdsRequired parses to an int other than -1. Example: flag
            // "true", 4 launches, minimum "3" and required "2" lead on to the day check.
            if (AdConfig2.rewardedPromptEnabled.equals("true") && AdUtils.getLaunchCount(activity) >= AdUtils.toInt(AdConfig2.rewardedMinLaunchCount) && parseIntOrDefault(AdConfig2.rewardedAdsRequired) != -1 ) {
                Log.d("TAG", "Casey isShowRewardedAds: >>> 11 >>" + AdUtils.getInstallDays(activity) + " " + AdUtils.toInt(AdConfig2.rewardedMinDays));
                // Final gate: days since install must reach rewardedMinDays.
                return AdUtils.getInstallDays(activity) >= AdUtils.toInt(AdConfig2.rewardedMinDays);
            } else {
                Log.d("TAG", "Casey isShowRewardedAds: >>> 22 >>");
                return false;
            }
        } catch (Exception e) {
            // A null config field throws on equals; it lands here and yields false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The network check uses the field Activity and the toast uses the argument. The dialog stays
     * open either way; only the rewarded-dismiss callback closes it.
     */
    private void onWatchClick(PromptListener listener, Dialog dialog, Activity activity, View view) {
        if (AdUtils.isNetworkConnected(this.activity)) {
            listener.onWatchAd(dialog);
        } else {
            Toast.makeText(activity, "Please check your internet connection!!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Dismisses before notifying, so the dialog is gone before the caller's success code runs.
     */
    private static void onContinueClick(Dialog dialog, PromptListener listener,View view) {
        dialog.dismiss();
        listener.onContinue();
    }
    /**
     * Close-icon path; dismisses the dialog, then reports onCancel.
     */
    private static void onCancelClick(Dialog dialog, PromptListener listener,View view) {
        dialog.dismiss();
        listener.onCancel();
    }

    /** Increments the feature count by 1 and stores it in the preferences */
    private void incrementFeatureCount(String feature) {
        // Reads the count, then writes it back plus one (2 becomes 3). Unknown keys match no case
        // and write nothing.
        switch (feature) {
            case "REWARDED_FEATURE_1":
                rewardStore.setFeatureCount("REWARDED_FEATURE_1", rewardStore.getFeatureCount("REWARDED_FEATURE_1") + 1);
                break;
            case "REWARDED_FEATURE_2":
                rewardStore.setFeatureCount("REWARDED_FEATURE_2", rewardStore.getFeatureCount("REWARDED_FEATURE_2") + 1);
                break;
            case "REWARDED_FEATURE_3":
                rewardStore.setFeatureCount("REWARDED_FEATURE_3", rewardStore.getFeatureCount("REWARDED_FEATURE_3") + 1);
                break;
            case "REWARDED_FEATURE_4":
                rewardStore.setFeatureCount("REWARDED_FEATURE_4", rewardStore.getFeatureCount("REWARDED_FEATURE_4") + 1);
                break;
            case "REWARDED_FEATURE_5":
                rewardStore.setFeatureCount("REWARDED_FEATURE_5", rewardStore.getFeatureCount("REWARDED_FEATURE_5") + 1);
                break;
            case "REWARDED_FEATURE_6":
                rewardStore.setFeatureCount("REWARDED_FEATURE_6", rewardStore.getFeatureCount("REWARDED_FEATURE_6") + 1);
                break;
            case "REWARDED_FEATURE_7":
                rewardStore.setFeatureCount("REWARDED_FEATURE_7", rewardStore.getFeatureCount("REWARDED_FEATURE_7") + 1);
                break;
            case "REWARDED_FEATURE_8":
                rewardStore.setFeatureCount("REWARDED_FEATURE_8", rewardStore.getFeatureCount("REWARDED_FEATURE_8") + 1);
                break;
            case "REWARDED_FEATURE_9":
                rewardStore.setFeatureCount("REWARDED_FEATURE_9", rewardStore.getFeatureCount("REWARDED_FEATURE_9") + 1);
                break;
            case "REWARDED_FEATURE_10":
                rewardStore.setFeatureCount("REWARDED_FEATURE_10", rewardStore.getFeatureCount("REWARDED_FEATURE_10") + 1);
                break;
            case "REWARDED_FEATURE_11":
                rewardStore.setFeatureCount("REWARDED_FEATURE_11", rewardStore.getFeatureCount("REWARDED_FEATURE_11") + 1);
                break;
            case "REWARDED_FEATURE_12":
                rewardStore.setFeatureCount("REWARDED_FEATURE_12", rewardStore.getFeatureCount("REWARDED_FEATURE_12") + 1);
                break;
            case "REWARDED_FEATURE_13":
                rewardStore.setFeatureCount("REWARDED_FEATURE_13", rewardStore.getFeatureCount("REWARDED_FEATURE_13") + 1);
                break;
            case "REWARDED_FEATURE_14":
                rewardStore.setFeatureCount("REWARDED_FEATURE_14", rewardStore.getFeatureCount("REWARDED_FEATURE_14") + 1);
                break;
            case "REWARDED_FEATURE_15":
                rewardStore.setFeatureCount("REWARDED_FEATURE_15", rewardStore.getFeatureCount("REWARDED_FEATURE_15") + 1);
                break;
            case "REWARDED_FEATURE_16":
                rewardStore.setFeatureCount("REWARDED_FEATURE_16", rewardStore.getFeatureCount("REWARDED_FEATURE_16") + 1);
                break;
            case "REWARDED_FEATURE_17":
                rewardStore.setFeatureCount("REWARDED_FEATURE_17", rewardStore.getFeatureCount("REWARDED_FEATURE_17") + 1);
                break;
            case "REWARDED_FEATURE_18":
                rewardStore.setFeatureCount("REWARDED_FEATURE_18", rewardStore.getFeatureCount("REWARDED_FEATURE_18") + 1);
                break;
            case "REWARDED_FEATURE_19":
                rewardStore.setFeatureCount("REWARDED_FEATURE_19", rewardStore.getFeatureCount("REWARDED_FEATURE_19") + 1);
                break;
            case "REWARDED_FEATURE_20":
                rewardStore.setFeatureCount("REWARDED_FEATURE_20", rewardStore.getFeatureCount("REWARDED_FEATURE_20") + 1);
                break;
        }
    }

    /** Shows the rewarded prompt, handles user interaction */
    private void showPromptDialog(Activity activity, String feature, int count, int icon, PromptListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rewarded_prompt);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(-1, -1);
        // -1 is MATCH_PARENT, so this repeats the previous call.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Back press and outside taps cannot dismiss the dialog, so every exit goes through a
        // listener method.
        dialog.setCancelable(false);
        View watchButton = dialog.findViewById(R.id.watch_button);
        View adPlaceholder = dialog.findViewById(R.id.ad_placeholder);
        View continueButton = dialog.findViewById(R.id.continue_button);
        View removeAdsButton = dialog.findViewById(R.id.remove_ads_button);
        View progressLayout = dialog.findViewById(R.id.progress_layout);
        View closeIcon = dialog.findViewById(R.id.close_icon);
        ImageView iconView = dialog.findViewById(R.id.icon_view);
        TextView titleText = dialog.findViewById(R.id.title_text);
        TextView rewardProgressText = dialog.findViewById(R.id.reward_progress_text);
        TextView progressText = dialog.findViewById(R.id.progress_text);
        ProgressBar rewardProgressBar = dialog.findViewById(R.id.reward_progress_bar);
        ProgressBar featureProgressBar = dialog.findViewById(R.id.feature_progress_bar);
        iconView.setImageDrawable(ContextCompat.getDrawable(activity, icon));
        LinearLayout bannerLayout = dialog.findViewById(R.id.banner_layout);
        // A new banner from the "INAPP_PROMPT_" placement is added each time a dialog is built.
        bannerLayout.addView(AdManager.getInstance().getBannerView(activity, "INAPP_PROMPT_"));
        System.out.println("Robin AHandler.showRemoveAdsDialog " + isShowRewardedAds(activity));
        // Same test as the first true case in isShowIAPPrompt, evaluated again here.
        if (getFeatureConfig(feature).equals("R") && isShowRewardedAds(activity)) {
            continueButton.setVisibility(View.GONE);
            watchButton.setVisibility(View.VISIBLE);
            // The placeholder hides at once if an ad is ready; otherwise a load starts and
            // hideView runs when it completes.
            if (AdmobRewardedAds.getInstance(this.activity).isAdLoaded()) {
                adPlaceholder.setVisibility(View.GONE);
            } else {
                AdManager.getInstance().loadRewardedAd(this.activity, () -> hideView(adPlaceholder));
            }
            // Uses the shared rewarded count, so ads watched for one feature count toward every
            // "R" feature. Example: required "3" with count 3 shows the limit text and hides the
            // watch button.
            if (rewardStore.getRewardedCount() >= AdUtils.toInt(AdConfig2.rewardedAdsRequired)) {
                progressLayout.setVisibility(View.GONE);
                watchButton.setVisibility(View.GONE);
                titleText.setText(activity.getResources().getString(R.string.prompt_limit_reached));
            } else {
                titleText.setText(activity.getResources().getString(R.string.prompt_watch_ads));
                rewardProgressBar.setMax(AdUtils.toInt(AdConfig2.rewardedAdsRequired));
                rewardProgressBar.setProgress(rewardStore.getRewardedCount());
                // With required "3" and count 1, the bar is 1 of 3 and the text reads "1/3".
                rewardProgressText.setText(rewardStore.getRewardedCount() + "/" + AdConfig2.rewardedAdsRequired);
            }
        } else {
            watchButton.setVisibility(View.GONE);
            // Only an integer config reaches this path, since isShowIAPPrompt rejects other values
            // when "R" fails its gate.
            int max = AdUtils.toInt(getFeatureConfig(feature));
            // A limit of 0 hides Continue, leaving only close and remove-ads.
            if (max == 0) {
                titleText.setText(activity.getResources().getString(R.string.prompt_premium_only));
                continueButton.setVisibility(View.GONE);
            } else if (count >= max) {
                progressLayout.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
                titleText.setText(activity.getResources().getString(R.string.prompt_limit_reached));
            } else {
                continueButton.setVisibility(View.VISIBLE);
                // Example: config "5" with count 2 shows "2/5" and a visible Continue.
                titleText.setText(activity.getResources().getString(R.string.prompt_free_uses, Integer.valueOf(max)));
                featureProgressBar.setMax(max);
                featureProgressBar.setProgress(count);
                progressText.setText(count + "/" + max);
            }
        }
        // Listeners are set even on hidden buttons; GONE views cannot be tapped.
        watchButton.setOnClickListener(view -> onWatchClick(listener,  dialog,activity,view));
        continueButton.setOnClickListener(view -> onContinueClick(dialog, listener,view));
        closeIcon.setOnClickListener(view -> onCancelClick(dialog, listener,view));
        removeAdsButton.setOnClickListener(view -> onRemoveAdsClick(listener,view));
        dialog.show();
    }
    /**
     * Used as the rewarded-load completion callback to drop the loading placeholder.
     */
    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
    private static void onRemoveAdsClick(PromptListener listener,View view) {
        // The dialog stays open, so the user can come back to it after the remove-ads prompt.
        listener.onRemoveAds();
    }


    /** Public method to initiate the rewarded logic */
    public void showRewardedAndContinue(String feature, int icon, RewardCallback callback) {
        // Read once, so the count shown stays fixed while the dialog is open.
        int currentCount = getFeatureIndex(feature);
        // isShowIAPPrompt and isShowRewardedAds run here only for the log; the decision below
        // evaluates isShowIAPPrompt again.
        System.out.println("Robin RewardedUtils.showRewardedAndContinuePrompt " + isShowIAPPrompt(activity, feature) + " " + isShowRewardedAds(activity));
        if (isShowIAPPrompt(activity, feature)) {
            showPromptDialog(activity, feature, currentCount, icon, new PromptListener() {
                @Override
                public void onContinue() {
                    // The count rises only on Continue, so the free-use limit counts taps, not
                    // times the dialog is shown.
                    incrementFeatureCount(feature);
                    callback.onSuccess();
                }

                @Override
                public void onCancel() {
                    callback.onFailure();
                }

                @Override
                public void onWatchAd(Dialog dialog) {
                    AdManager.getInstance().showRewardedAd(activity, "REWARDED_PROMPT", false, new RewardedAdListener() {
                        @Override
                        public void onRewardedDismiss() {
                            Log.d("RewardedUtils", "onRewardedDismiss: ");
                            // Closes the prompt, adds one to the shared rewarded count, then
                            // succeeds. This happens on dismiss; onUserEarnedReward below only
                            // logs.
                            dialog.dismiss();
                            rewardStore.setRewardedCount(rewardStore.getRewardedCount() +  1);
                            callback.onSuccess();
                        }

                        @Override
                        public void onRewardedFailed(String error) {
                            // A failed ad only logs. The prompt stays open for another try or the
                            // close icon.
                            Log.d("RewardedUtils", "onRewardedFailed: " + error);
                        }

                        @Override
                        public void onRewardedLoaded() {
                            Log.d("RewardedUtils", "onRewardedLoaded: ");
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d("RewardedUtils", "onUserEarnedReward: ");
                        }
                    });
                }

                @Override
                public void onRemoveAds() {
                    // Opens the remove-ads prompt over the still-open dialog; no RewardCallback
                    // method fires.
                    AdManager.getInstance().showRemoveAdsPrompt(activity,"false","REWARDED_PROMPT");

                }
            });
        } else {
            // The prompt is skipped: success without touching any count.
            callback.onSuccess();
        }
    }

    /** Used internally to show the dialog */
    private interface PromptListener {
        void onContinue();
        void onCancel();
        /**
         * Takes the dialog so the ad callback can dismiss it once the ad closes.
         */
        void onWatchAd(Dialog dialog);
        void onRemoveAds();
    }

    /** Parse integer with fallback */
    private int parseIntOrDefault(String str) {
        // Null or non-numeric input throws and becomes -1. An actual "-1" is indistinguishable
        // from bad input, so callers treat -1 as "not a number".
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return -1;
        }
    }
    /**
     * Static accessors expose private state to code in the same package, which passes the instance
     * in explicitly.
     */
    static Activity getActivity(RewardedPrompts __self) {
        return __self.activity;
    }
    static AppPreferences getRewardStore(RewardedPrompts __self) {
        return __self.rewardStore;
    }
    /**
     * Same increment used by the Continue path.
     */
    static void incrementFeature(RewardedPrompts __self, String feature) {
        __self.incrementFeatureCount(feature);
    }
}
