package engine.app;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import app.config.AdConfig2;
import app.config.AdConfigResponse;
import app.config.AppConstants;
import app.config.BillingProductStore;
import app.config.FeatureStyleStore;
import billing.SubscriptionManager;
import config.AdConfig;
import prefs.AppPreferences;

/**
 * Stand-in for the app maker's engine application (ads, billing, analytics, remote config, consent,
 * in-app update). At start it counts the launch, takes the owned plans from the billing store and
 * reads the engine's default config (assets/engine_config.json, in the shape of the config
 * server's reply) in place of a server fetch: the plans and benefits of the paywalls and their texts.
 */
public class EngineApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences prefs = new AppPreferences(this);
        prefs.countLaunch();
        AppConstants.launchCount = prefs.getLaunchCount();
        AdConfig2.appLaunchCount = prefs.getLaunchCount();

        SubscriptionManager owned = new SubscriptionManager(this);
        AdConfig2.weeklyPurchased = owned.isWeekly();
        AdConfig2.monthlyPurchased = owned.isMonthly();
        AdConfig2.quarterlyPurchased = owned.isQuarterly();
        AdConfig2.halfYearPurchased = owned.isHalfYear();
        AdConfig2.yearlyPurchased = owned.isYearly();
        AdConfig2.proPurchased = owned.isPro();

        loadDefaultConfig();
    }

    private void loadDefaultConfig() {
        AdConfigResponse response;
        try (Reader reader = new InputStreamReader(getAssets().open("engine_config.json"), "UTF-8")) {
            response = new Gson().fromJson(reader, AdConfigResponse.class);
        } catch (Exception e) {
            Log.e("EngineApplication", "default config not read", e);
            return;
        }
        if (response == null || response.adsResponse == null || response.adsResponse.isEmpty()) return;
        app.config.AdConfig config = response.adsResponse.get(0);
        BillingProductStore.getInstance().setProducts(config.billing != null ? config.billing : new ArrayList<>());
        FeatureStyleStore.getInstance().setStyles(config.iapPremiumFeature != null && config.iapPremiumFeature.iapPremiumData != null
                ? config.iapPremiumFeature.iapPremiumData : new ArrayList<>());
        AdConfig.INAPP_PAGE_TITLE = text(config.iapTopTitle);
        AdConfig.INAPP_BENEFIT_TITLE = text(config.iapBenefitTitle);
        AdConfig.INAPP_BENEFIT_SUBTITLE = text(config.iapBenefitSubtitle);
        AdConfig.INAPP_MEDIA_URL = text(config.iapVideoUrl);
        AdConfig.INAPP_EXPERIMENT_ENABLED = text(config.experimentStatus);
        AdConfig.INAPP_EXPERIMENT_TYPE = text(config.experimentType);
        AdConfig.INAPP_EXPERIMENT_ID = text(config.experimentId);
        AdConfig.INAPP_EXPERIMENT_END_DATE = config.experimentEndDate != null ? config.experimentEndDate : "0";
        AdConfig.INAPP_SHOW_TIMER = text(config.isTimer);
        AdConfig.INAPP_THEME_TYPE = text(config.themeType);
        AdConfig2.etc1Value = text(config.etc1);
        AdConfig2.ETC_5 = text(config.etc5);
    }

    private static String text(String value) {
        return value != null ? value : "";
    }
}
