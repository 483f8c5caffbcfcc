package ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import config.AdConfig;
import engine.app.exitapp.ExitAdsType2Activity;

/**
 * Stand-in for the app maker's engine entry points of the main screen: the intro, the paywall,
 * the exit prompt and navigation full-screen ads (none loads, see AdManager).
 */
public class AdsHelper {
    private static final AdsHelper INSTANCE = new AdsHelper();

    public static AdsHelper getInstance() {
        return INSTANCE;
    }

    /** The engine has no intro screen of its own here. */
    public void showIntro(Activity activity) {
        Log.d("AdsHelper", "no intro");
    }

    public void showPurchase(Activity activity, String fromSplash, String pageId) {
        AdManager.getInstance().showRemoveAdsPrompt(activity, fromSplash, pageId);
    }

    /** The exit page as a bottom sheet (type 2): leave the app or stay. */
    public void showExitPrompt(Activity activity, View exitLayout) {
        activity.startActivity(new Intent(activity, ExitAdsType2Activity.class).putExtra(AdConfig.getInstance().getExtraKey(), "exit_type_2"));
    }

    public void showFullAds(Activity activity, String page) {
        AdManager.getInstance().showFullAds(activity, page, "Default", false);
    }
}
