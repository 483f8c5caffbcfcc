/*
 * Exercises the app's ad, billing, paywall, rewarded-prompt, exit and language screens under
 * Robolectric. Each test builds an activity, drives its views and dialogs through ShadowDialog and
 * ShadowLooper, and checks callbacks counted in AtomicIntegers, started intents and stored
 * preferences. Tests read and change static config on AdConfig2, AdConfig and AppConstants.
 * restoreConfig resets the two AdConfig2 fields that tests change.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.application.appsrc.activity.LanguageActivity;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.MainApplication;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import ads.AdManager;
import app.ads.AdType;
import app.ads.AdsHelper;
import app.config.AdConfig2;
import app.config.AppConstants;
import app.config.BillingProductStore;
import billing.SubscriptionManager;
import callbacks.FullAdsCallback;
import callbacks.FullAdsListener;
import config.AdConfig;
import configitems.AdConfigItem;
import engine.app.exitapp.ExitAdsType2Activity;
import engine.app.inapp.BillingListActivitytheme1;
import engine.app.inapp.BillingListActivitytheme2;
import listeners.BannerAdListener;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    @Before
    public void installPicassoProvider() {
        // Robolectric does not install the manifest's content providers; the paywalls' image loader needs its own
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void restoreConfig() {
        // These static fields outlive a test, so both are reset here to keep one test's values out
        // of the next.
        AdConfig2.rewardedFeatureConfig = "";
        AdConfig2.launchFullAdsConfigs = new ArrayList<>();
    }

    @Test
    public void appStartsWithTheEngineAndItsDefaultConfig() {
        // Robolectric has already created the MainApplication, so these values are what start-up
        // leaves behind: no night mode, APP_ID equal to the package name, and a launch count of 1
        // both in the static field and in AppPreferences.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app.getPackageName(), AppConstants.APP_ID);
        assertEquals(1, AppConstants.launchCount);
        assertEquals(1, new AppPreferences(app).getLaunchCount());
        // the plans of the default config, read through the app's config models
        assertEquals(3, BillingProductStore.getInstance().getProducts().size());
        // Of the three products, the one at index 1 must be the yearly plan.
        assertEquals("yearly", BillingProductStore.getInstance().getProducts().get(1).billingType);
        assertEquals("Go Premium", AdConfig.INAPP_PAGE_TITLE);
    }

    @Test
    public void adsNeverLoadAndEveryCallerGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger bannerFailed = new AtomicInteger();
        View banner = AdManager.getInstance().getBannerView(activity, "SplashActivity", new BannerAdListener() {
            @Override
            public void onBannerAdFailed() {
                bannerFailed.incrementAndGet();
            }
        });
        // The banner comes back as an empty container. The failure callback is counted only after
        // the main looper is idled, so a callback posted there is included.
        assertEquals(0, ((ViewGroup) banner).getChildCount());
        ShadowLooper.idleMainLooper();
        assertEquals(1, bannerFailed.get());

        AtomicInteger failed = new AtomicInteger(), closed = new AtomicInteger(), exhausted = new AtomicInteger();
        FullAdsCallback callback = new FullAdsCallback() {
            public void onFullAdsLoaded() {}
            public void onFullAdsFailed(AdType type, String error) { failed.incrementAndGet(); }
            public void onFullAdsClosed() { closed.incrementAndGet(); }
        };
        AdConfigItem item = new AdConfigItem();
        item.provider = "Admob_FullAds";
        item.adId = "launch";
        // The single launch-ad item becomes the whole list. The list is a new mutable ArrayList,
        // which restoreConfig replaces afterwards.
        AdConfig2.launchFullAdsConfigs = new ArrayList<>(Collections.singletonList(item));
        FullAdsListener listener = new FullAdsListener() {
            public void onAdsExhausted() { exhausted.incrementAndGet(); }
        };
        // With 0, the call counts one onFullAdsFailed. The same call with 1 reports onAdsExhausted
        // once instead.
        AdsHelper.getInstance().loadLaunchFullPageAd(activity, "Launch", 0, callback, listener);
        assertEquals(1, failed.get());
        AdsHelper.getInstance().loadLaunchFullPageAd(activity, "Launch", 1, callback, listener);
        assertEquals(1, exhausted.get());
        // first launch: below the launch-ad threshold, the launch flow goes on at once
        AdsHelper.getInstance().showFullAdsOnLaunch(activity, "Launch", 0, callback);
        assertEquals(1, closed.get());
    }

    @Test
    public void paywallShowsThePlansAndBillingAnswersUnpaid() {
        BillingListActivitytheme1 paywall = Robolectric.buildActivity(BillingListActivitytheme1.class).setup().get();
        // Idling the main looper first lets queued work fill the plan list before it is counted.
        ShadowLooper.idleMainLooper();
        RecyclerView plans = paywall.findViewById(R.id.product_list);
        assertEquals(3, plans.getAdapter().getItemCount());

        // Pressing buy does not make the user premium, and SubscriptionManager does not report a
        // monthly plan. The banner container holds one view.
        paywall.findViewById(R.id.buy_button).performClick();
        assertFalse(AdConfig.INSTANCE.isPremium(paywall));
        assertFalse(new SubscriptionManager(paywall).isMonthly());
        assertEquals(1, ((ViewGroup) paywall.findViewById(R.id.banner_container)).getChildCount());

        // only the test's own call makes a purchase: the yearly plan is then owned and kept
        paywall.onPurchaseSuccess(new ArrayList<>(Collections.singletonList(purchase("premium_yearly"))));
        assertTrue(AdConfig.INSTANCE.isPremium(paywall));
        assertTrue(AdConfig2.yearlyPurchased);
        assertTrue(new SubscriptionManager(paywall).isYearly());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondPaywallShowsPlansAndBenefits() {
        BillingListActivitytheme2 paywall = Robolectric.buildActivity(BillingListActivitytheme2.class).setup().get();
        // Both lists on the second paywall have three rows, one for the plans and one for the
        // benefit lines.
        assertEquals(3, ((RecyclerView) paywall.findViewById(R.id.productListRecyclerView)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) paywall.findViewById(R.id.iapRecyclerFeatureList)).getAdapter().getItemCount());
        // Pressing OK does not make the user premium.
        paywall.findViewById(R.id.okBtn).performClick();
        assertFalse(AdConfig.INSTANCE.isPremium(paywall));
    }

    @Test
    public void rewardedPromptCountsFreeUsesThenStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the feature config the prompts read. The checks below require that
        // REWARDED_FEATURE_1 allows two continues and shows the limit on the third call.
        AdConfig2.rewardedFeatureConfig = "2#R";
        AtomicInteger successes = new AtomicInteger();
        RewardedPrompts.RewardCallback callback = new RewardedPrompts.RewardCallback() {
            public void onSuccess() { successes.incrementAndGet(); }
            public void onFailure() {}
        };
        // Each round shows the prompt and presses continue, which counts one success and one use
        // in AppPreferences under REWARDED_FEATURE_1.
        for (int i = 0; i < 2; i++) {
            new RewardedPrompts(activity).showRewardedAndContinue("REWARDED_FEATURE_1", R.drawable.benefit_bullet, callback);
            ShadowDialog.getLatestDialog().findViewById(R.id.continue_button).performClick();
        }
        assertEquals(2, successes.get());
        assertEquals(2, new AppPreferences(activity).getFeatureCount("REWARDED_FEATURE_1"));
        new RewardedPrompts(activity).showRewardedAndContinue("REWARDED_FEATURE_1", R.drawable.benefit_bullet, callback);
        Dialog limit = ShadowDialog.getLatestDialog();
        // Past the two uses, the prompt hides continue and sets its title to prompt_limit_reached.
        assertEquals(View.GONE, limit.findViewById(R.id.continue_button).getVisibility());
        assertEquals(activity.getString(R.string.prompt_limit_reached), ((TextView) limit.findViewById(R.id.title_text)).getText().toString());

        // a rewarded feature: no ad can be watched, the prompt stays and nothing is granted
        new RewardedPrompts(activity).showRewardedAndContinue("REWARDED_FEATURE_2", R.drawable.benefit_bullet, callback);
        Dialog rewarded = ShadowDialog.getLatestDialog();
        rewarded.findViewById(R.id.watch_button).performClick();
        assertTrue(rewarded.isShowing());
        assertEquals(2, successes.get());
        // Both counters are checked: the success count stays at 2 from the first feature, and
        // AppPreferences records no rewarded view.
        assertEquals(0, new AppPreferences(activity).getRewardedCount());
        rewarded.findViewById(R.id.remove_ads_button).performClick();
        // Remove ads starts the first paywall from the prompt's activity.
        assertEquals(BillingListActivitytheme1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitPageWithoutAnAdLeavesTheApp() {
        // The extra key comes from AdConfig, and exit_type_2 is the value passed under it.
        Intent intent = new Intent().putExtra(AdConfig.getInstance().getExtraKey(), "exit_type_2");
        ExitAdsType2Activity exit = Robolectric.buildActivity(ExitAdsType2Activity.class, intent).setup().get();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's ad container holds one view, and tapping the exit label finishes the
        // activity.
        assertEquals(1, ((ViewGroup) sheet.findViewById(R.id.adContainer)).getChildCount());
        TextView label = sheet.findViewById(R.id.exitTextView);
        assertEquals(exit.getString(R.string.exitLabel), label.getText().toString());
        label.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void pickedLanguageIsReturnedAndRemembered() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.forecast_list);
        // The language list has 14 rows. Tapping row 3 and then the bottom bar returns RESULT_OK
        // with the code "ko" and stores index 3 in engine_prefs.
        assertEquals(14, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        activity.findViewById(R.id.bottom_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ko", shadowOf(activity).getResultIntent().getStringExtra("language_code"));
        assertEquals(3, activity.getSharedPreferences("engine_prefs", 0).getInt("language_index", -1));
    }

    private static Purchase purchase(String productId) {
        // Builds a billing Purchase from a minimal JSON with the product id, a purchase state of 1
        // and a token. The JSONException the constructor declares is turned into an
        // AssertionError, so a malformed string fails the test.
        try {
            return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":1,\"purchaseToken\":\"t\"}", "");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
