/*
 * Holds the user on the splash screen until two ad requests have reported back: a full-screen ad
 * cache attempt and a banner load. Each of these sets its own flag and then checks whether the
 * other has already arrived. onCreate runs setupViews, which waits for the consent handler.
 * loadAds then starts both requests and arms one 10-second main-looper timer. Returning users are
 * forwarded automatically once both flags are set, or by the fallback timer. First-time users
 * instead get a Get Started button. launchApp is the single exit, and its launched guard makes it
 * act only once.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.engine.TransLaunchFullAdsActivity;

import app.config.AdConfig2;

import utils.AdUtils;

import app.databinding.ActivitySplashBinding;

import config.AdConfig;

import adlayout.BannerAdLayout;

import app.calendar.EventHelpersKt;

import helpers.DateFormatter;

import ads.AdManager;

import analytics.Analytics;

import consent.ConsentRequestHandler;

import org.joda.time.DateTime;

import prefs.AdPreferences;

import app.weather2.LocationStore;

import app.weather2.WeatherUtils;

import listeners.BannerAdListener;

import callbacks.FullAdsListener;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends HinduCalendarBaseActivity implements BannerAdListener {
    private ActivitySplashBinding binding;
    private AdPreferences adManager;
    private boolean adsLoaded;
    /**
     * Delay between the banner's loaded callback and the moment it is counted as done in
     * onBannerDelayElapsed.
     */
    private final long bannerDelayMillis = 1500;
    /**
     * Set on banner success (after the delay) and also on banner failure, so it means the banner
     * attempt has finished, not that an ad is showing.
     */
    private boolean bannerLoaded;
    /**
     * Set by both the cache-loaded and the cache-failed callbacks; it records that the cache
     * attempt returned.
     */
    private boolean fullAdsCached;
    // Launches the app once the delay has passed
    private final Runnable fallbackRunnable = () -> onFallbackTimeout(this);
    /**
     * Created only in loadAds for returning users and otherwise null, which is why every removal
     * checks it for null first.
     */
    private Handler fallbackHandler;
    /**
     * Created only by startTimeout, which runs for first-time users.
     */
    private Handler timeoutHandler;
    /**
     * Created up front, unlike the two handlers above, so onDestroy can clear it without a null
     * check.
     */
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the fallback and the timeout, so both wait 10 000 ms.
     */
    private final long timeoutDelay = 10000;
    // Shows the start button once the delay has passed
    private final Runnable timeoutRunnable = () -> onTimeout(this);

    /**
     * Picks the next screen from the launching intent in a fixed order: a day_code extra, then an
     * event_id extra, then the two shortcut actions, then targetScreen. The first two branches
     * ignore targetScreen and always open MainActivity.
     */
    private final void openTarget(Class<?> targetScreen) {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("day_code")) {
            Intent intent2 = new Intent();
            intent2.setClass(this, MainActivity.class);
            intent2.putExtra("day_code", intent.getStringExtra("day_code"));
            // If the intent has no view_to_open extra, the value 6 is forwarded.
            intent2.putExtra("view_to_open", intent.getIntExtra("view_to_open", 6));
            startActivity(intent2);
            return;
        }
        Bundle extras2 = intent.getExtras();
        if (extras2 != null && extras2.containsKey("event_id")) {
            Intent intent3 = new Intent();
            intent3.setClass(this, MainActivity.class);
            intent3.putExtra("event_id", intent.getLongExtra("event_id", 0));
            // A missing id or timestamp is forwarded as 0.
            intent3.putExtra("event_occurrence_ts", intent.getLongExtra("event_occurrence_ts", 0));
            startActivity(intent3);
        } else if (Intrinsics.areEqual(intent.getAction(), "shortcut_new_event")) {
            // Today's day code feeds getNewEventStartTime, so the new event starts on the current
            // day; checkNotNull throws if the formatter returns null.
            String now = DateFormatter.INSTANCE.getDayCodeFromDateTime(new DateTime());
            Intent intent4 = new Intent(this, EventActivity.class);
            Intrinsics.checkNotNull(now);
            intent4.putExtra("new_event_start_ts", EventHelpersKt.getNewEventStartTime(this, now, false));
            startActivity(intent4);
        } else if (!Intrinsics.areEqual(intent.getAction(), "shortcut_new_task")) {
            String stringExtra = intent.getStringExtra("click_type");
            String stringExtra2 = intent.getStringExtra("click_value");
            try {
                // The click pair is forwarded only when both extras are present; if either is
                // missing, the plain target is opened.
                if (stringExtra != null && stringExtra2 != null) {
                    startWithClick(targetScreen, stringExtra, stringExtra2);
                } else {
                    startActivity(new Intent(this, targetScreen).putExtra(AdConfig.getInstance().extraKey, AdConfig.getInstance().extraValue));
                }
            } catch (Exception unused) {
                startActivity(new Intent(this, targetScreen).putExtra(AdConfig.getInstance().extraKey, AdConfig.getInstance().extraValue));
            }
        }
    }

    /**
     * Runs 10 s after startTimeout. It shows the button when the user is first-time, or when the
     * banner or the full-ad attempt has still not reported. The loading view therefore gives way
     * even if a request never answers.
     */
    private static final void onTimeout(SplashActivity splashActivity) {
        AdPreferences adManager2 = splashActivity.adManager;
        if ((adManager2 != null && adManager2.isFirstTime()) || !splashActivity.fullAdsCached || !splashActivity.bannerLoaded) {
            splashActivity.adsLoaded = true;
            splashActivity.setButtonVisibility(true, "ads loaded");
        }
    }

    /**
     * Must run after onCreate inflates the binding, since it reads rlAnimation and rlGetStarted.
     * It also creates adManager, which the later ad callbacks dereference.
     */
    private final void setupViews() {
        setupEmptyState();
        this.launched = false;
        AdPreferences adManager2 = new AdPreferences(this);
        this.adManager = adManager2;
        // Only the exact stored string "true" marks a first-time user; any other value, including
        // null, takes the returning path. Both branches hide the animation view.
        if (Intrinsics.areEqual(adManager2.getFirstTimeValue(), "true")) {
            AdPreferences adManager3 = this.adManager;
            if (adManager3 != null) {
                adManager3.setFirstTime(true);
            }
            ActivitySplashBinding activitySplashBinding = this.binding;
            View animationView;
            if (!(activitySplashBinding == null || (animationView = activitySplashBinding.rlAnimation) == null)) {
                animationView.setVisibility(View.GONE);
            }
        } else {
            AdPreferences adManager4 = this.adManager;
            if (adManager4 != null) {
                adManager4.setFirstTime(false);
            }
            ActivitySplashBinding activitySplashBinding2 = this.binding;
            View animationView;
            if (!(activitySplashBinding2 == null || (animationView = activitySplashBinding2.rlAnimation) == null)) {
                animationView.setVisibility(View.GONE);
            }
        }
        // The consent callback is the only route into loadAds, so no ad request or timer starts
        // before consent is resolved.
        new ConsentRequestHandler(this, () -> onConsentResolved(this));
        ActivitySplashBinding activitySplashBinding3 = this.binding;
        View view = null;
        if (!(activitySplashBinding3 == null || (view = activitySplashBinding3.rlGetStarted) == null)) {
            view.setOnClickListener(v -> onGetStartedClicked(this, v));
        }
        LocationStore locationStore = new LocationStore(this);
        // The country preference is applied only while no location has been stored.
        if (locationStore.getLocation() == null) {
            applyCountryPreference(this);
        }
        WeatherUtils.INSTANCE.scheduleDailyAlarm(this);
    }

    /**
     * When started from the dashboard, it opens MainActivity and finishes without loading ads, so
     * no timer or ad callback is ever armed.
     */
    private static final void onConsentResolved(SplashActivity splashActivity) {
        Log.d("ConsentRequestHandler", "Splash goForCaching ");
        if (splashActivity.isStartFromDashboard()) {
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
            return;
        }
        splashActivity.loadAds();
    }

    private static final void onGetStartedClicked(SplashActivity splashActivity, View view) {
        splashActivity.continueWithoutAds();
        Analytics.logEvent(splashActivity, "Splash_Start");
    }

    /**
     * Repeat calls do nothing once launched is true. This matters because the banner-delay and
     * full-ad callbacks can both see both flags set, and the fallback can fire before onDestroy
     * removes it. AdConfig2.shouldOpenMain picks the default target, which openTarget may still
     * override from the intent.
     */
    private final void launchApp() {
        Log.d("Zorin SplashActivity", "launchApp: " + this.launched);
        if (!this.launched) {
            this.launched = true;
            Class cls = AdConfig2.shouldOpenMain(this) ? MainActivity.class : TransLaunchFullAdsActivity.class;
            openTarget(cls);
            finish();
        }
    }

    /**
     * Forwards the click extras together with the AdConfig extra pair that the plain start also
     * sends.
     */
    private final void startWithClick(Class<?> cls, String str, String str2) {
        startActivity(new Intent(this, cls).putExtra("click_type", str).putExtra("click_value", str2).putExtra(AdConfig.getInstance().extraKey, AdConfig.getInstance().extraValue));
    }

    /**
     * Reset to false in setupViews; once true, this instance starts no further screen.
     */
    private boolean launched;

    /**
     * Stores the user as no longer first-time in two forms: the boolean, and the "false" string
     * that setupViews reads on the next start. The next start then takes the returning path, after
     * which the app launches immediately.
     */
    private final void continueWithoutAds() {
        AdPreferences adManager2 = this.adManager;
        if (adManager2 != null) {
            adManager2.setFirstTime(false);
        }
        AdPreferences adManager3 = this.adManager;
        if (adManager3 != null) {
            adManager3.setFirstTimeValue("false");
        }
        launchApp();
    }

    /**
     * A failure still counts as a finished banner attempt. A first-time user whose full-ad attempt
     * is done gets the button, and a returning user in that state is launched. Otherwise nothing
     * happens until the full-ad callback, which checks bannerLoaded.
     */
    private final void onBannerFailed() {
        this.bannerLoaded = true;
        Log.d("Zorin SplashActivity", "openDashboardThroughBannerFailed: " + this.fullAdsCached);
        AdPreferences adManager2 = this.adManager;
        if (adManager2 == null || !adManager2.isFirstTime() || !this.fullAdsCached) {
            AdPreferences adManager3 = this.adManager;
            Boolean firstTime = adManager3 != null ? Boolean.valueOf(adManager3.isFirstTime()) : null;
            // checkNotNull throws if adManager is null; setupViews assigns it before consent is
            // requested, so it is set when ad callbacks run.
            Intrinsics.checkNotNull(firstTime);
            if (!firstTime.booleanValue() && this.fullAdsCached) {
                launchApp();
                return;
            }
            return;
        }
        setButtonVisibility(true, "openDashboardThroughBannerFailed");
        AdPreferences adManager4 = this.adManager;
        Boolean firstTime2 = adManager4 != null ? Boolean.valueOf(adManager4.isFirstTime()) : null;
        Intrinsics.checkNotNull(firstTime2);
        if (!firstTime2.booleanValue() && this.fullAdsCached) {
            launchApp();
        }
    }

    /**
     * Static bridge that lets the anonymous FullAdsListener in loadAds reach the private handler.
     */
    public static final void notifyFullAdsFailed(SplashActivity splashActivity) {
        splashActivity.onFullAdsFailed();
    }

    public static final void notifyFullAdsLoaded(SplashActivity splashActivity) {
        splashActivity.onFullAdsLoaded();
    }

    /**
     * Defers the banner's done signal by bannerDelayMillis (1500 ms) on the main looper; onDestroy
     * clears this handler.
     */
    private final void scheduleBannerLoad() {
        Log.d("Zorin SplashActivity", "openDashboardThroughBannerFailed: " + this.fullAdsCached);
        this.bannerHandler.postDelayed(() -> onBannerDelayElapsed(this), this.bannerDelayMillis);
    }

    /**
     * Applies the same gate as the full-ad handlers once the delay ends. A first-time user whose
     * full ads are done gets the button, and the 10 s timeout is cancelled. A returning user in
     * that state is launched, and the fallback is cancelled.
     */
    private static final void onBannerDelayElapsed(SplashActivity splashActivity) {
        splashActivity.bannerLoaded = true;
        AdPreferences adManager2 = splashActivity.adManager;
        if (adManager2 != null && adManager2.isFirstTime() && splashActivity.fullAdsCached) {
            splashActivity.setButtonVisibility(true, "openDashboardThroughBannerLoaded");
            try {
                if (splashActivity.timeoutHandler != null) {
                    splashActivity.timeoutHandler.removeCallbacks(splashActivity.timeoutRunnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AdPreferences adManager3 = splashActivity.adManager;
        Boolean firstTime = adManager3 != null ? Boolean.valueOf(adManager3.isFirstTime()) : null;
        Intrinsics.checkNotNull(firstTime);
        if (!firstTime.booleanValue() && splashActivity.fullAdsCached) {
            splashActivity.launchApp();
            try {
                if (splashActivity.fallbackHandler != null) {
                    splashActivity.fallbackHandler.removeCallbacks(splashActivity.fallbackRunnable);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * A failed cache is gated exactly like a loaded one: the flag is set, then the first-time and
     * returning checks run against bannerLoaded. Unlike onFullAdsLoaded, this handler cancels no
     * timer.
     */
    private final void onFullAdsFailed() {
        Log.d("Zorin SplashActivity", "openDashboardThroughFullAdsCacheFailed " + this.bannerLoaded);
        this.fullAdsCached = true;
        AdPreferences adManager2 = this.adManager;
        if (adManager2 == null || !adManager2.isFirstTime() || !this.bannerLoaded) {
            AdPreferences adManager3 = this.adManager;
            Boolean firstTime = adManager3 != null ? Boolean.valueOf(adManager3.isFirstTime()) : null;
            Intrinsics.checkNotNull(firstTime);
            if (!firstTime.booleanValue() && this.bannerLoaded) {
                try {
                    launchApp();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Zorin SplashActivity exception splash 1 " + e);
                }
            }
        } else {
            setButtonVisibility(true, "openDashboardThroughFullAdsCacheFailed");
        }
    }

    /**
     * After launching a returning user, both timers are removed. The first-time path leaves the
     * timeout armed, and when it fires it only makes the already visible button visible again.
     */
    private final void onFullAdsLoaded() {
        Log.d("Zorin SplashActivity", "openDashboardThroughFullAdsCacheLoad " + this.bannerLoaded);
        this.fullAdsCached = true;
        AdPreferences adManager2 = this.adManager;
        if (adManager2 != null && adManager2.isFirstTime() && this.bannerLoaded) {
            setButtonVisibility(true, "openDashboardThroughFullAdsCacheLoad");
        }
        AdPreferences adManager3 = this.adManager;
        Boolean firstTime = adManager3 != null ? Boolean.valueOf(adManager3.isFirstTime()) : null;
        Intrinsics.checkNotNull(firstTime);
        if (!firstTime.booleanValue() && this.bannerLoaded) {
            try {
                launchApp();
                if (this.fallbackHandler != null) {
                    this.fallbackHandler.removeCallbacks(this.fallbackRunnable);
                }
                if (this.timeoutHandler != null) {
                    this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Zorin SplashActivity exception splash 1 " + e);
            }
        }
    }

    /**
     * Starts the full-ad cache first, so its callback may arrive at any point after this. It then
     * builds the terms layout and banner and finally chooses the timer. Returning users get
     * fallbackRunnable; first-time users have the button hidden behind the loading view and get
     * timeoutRunnable. Both wait timeoutDelay.
     */
    private final void loadAds() {
        AdManager.getInstance().cacheFullAds(this, new FullAdsListener() {
            @Override
            public void onFullAdsCacheFailed() {
                SplashActivity.notifyFullAdsFailed(SplashActivity.this);
            }

            @Override
            public void onFullAdsCacheLoaded() {
                SplashActivity.notifyFullAdsLoaded(SplashActivity.this);
            }
        });
        View findViewById = findViewById(R.id.layout_tnc);
        LinearLayout linearLayout = (LinearLayout) findViewById;
        AdUtils adUtils = new AdUtils();
        AdPreferences adManager2 = this.adManager;
        Boolean firstTime = adManager2 != null ? Boolean.valueOf(adManager2.isFirstTime()) : null;
        Intrinsics.checkNotNull(firstTime);
        adUtils.setupTnc(this, linearLayout, firstTime);
        // The activity is passed as the banner listener, so banner outcomes arrive through
        // onBannerAdLoaded and onBannerAdFailed.
        BannerAdLayout bannerAdLayout = new BannerAdLayout(this, this);
        bannerAdLayout.addView(AdManager.getInstance().getBannerView(this, "SplashActivity", this));
        ActivitySplashBinding activitySplashBinding = this.binding;
        ViewGroup adsBanner;
        if (!(activitySplashBinding == null || (adsBanner = activitySplashBinding.adsbanner) == null)) {
            // Emptying the container before adding keeps it holding only the new banner.
            adsBanner.removeAllViews();
        }
        ActivitySplashBinding activitySplashBinding2 = this.binding;
        ViewGroup adsBanner2;
        if (!(activitySplashBinding2 == null || (adsBanner2 = activitySplashBinding2.adsbanner) == null)) {
            adsBanner2.addView(bannerAdLayout);
        }
        AdPreferences adManager4 = this.adManager;
        Intrinsics.checkNotNull(adManager4);
        if (!adManager4.isFirstTime()) {
            this.fallbackHandler = new Handler(Looper.getMainLooper());
            this.fallbackHandler.postDelayed(this.fallbackRunnable, this.timeoutDelay);
            return;
        }
        setButtonVisibility(false, "isFirsttime false");
        startTimeout();
    }

    /**
     * Toggles the button and the terms layout together, always putting the loading view in the
     * opposite state; source is only logged.
     */
    private final void setButtonVisibility(boolean visible, String source) {
        Log.d("Zorin SplashActivity", "showButtonAfterAdsLoad: " + source + " " + visible);
        if (visible) {
            View view = null;
            ActivitySplashBinding activitySplashBinding = this.binding;
            View view2 = activitySplashBinding != null ? activitySplashBinding.rlGetStarted : null;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            ActivitySplashBinding activitySplashBinding2 = this.binding;
            View view3 = activitySplashBinding2 != null ? activitySplashBinding2.layoutTnc : null;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
            ActivitySplashBinding activitySplashBinding3 = this.binding;
            View loadingSplash;
            if (!(activitySplashBinding3 == null || (loadingSplash = activitySplashBinding3.loadingSplash) == null)) {
                view = loadingSplash;
            }
            if (view != null) {
                view.setVisibility(View.GONE);
                return;
            }
            return;
        }
        View view4 = null;
        ActivitySplashBinding activitySplashBinding4 = this.binding;
        View view5 = activitySplashBinding4 != null ? activitySplashBinding4.rlGetStarted : null;
        if (view5 != null) {
            view5.setVisibility(View.GONE);
        }
        ActivitySplashBinding activitySplashBinding5 = this.binding;
        View view6 = activitySplashBinding5 != null ? activitySplashBinding5.layoutTnc : null;
        if (view6 != null) {
            view6.setVisibility(View.GONE);
        }
        ActivitySplashBinding activitySplashBinding6 = this.binding;
        View loadingSplash;
        if (!(activitySplashBinding6 == null || (loadingSplash = activitySplashBinding6.loadingSplash) == null)) {
            view4 = loadingSplash;
        }
        if (view4 != null) {
            view4.setVisibility(View.VISIBLE);
        }
    }

    private static final void onFallbackTimeout(SplashActivity this$0) {
        this$0.launchApp();
    }

    @Override
    public void onBannerAdLoaded() {
        System.out.println("Zorin SplashActivity.loadandshowBannerAds");
        scheduleBannerLoad();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.binding == null) {
            this.binding = ActivitySplashBinding.inflate(getLayoutInflater());
        }
        setContentView(this.binding != null ? this.binding.getRoot() : null);
        Log.d("isStartFromDashboard", "onCreate: " + isStartFromDashboard());
        setupViews();
    }

    @Override
    protected void onDestroy() {
        if (this.fallbackHandler != null) {
            this.fallbackHandler.removeCallbacks(this.fallbackRunnable);
        }
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        }
        this.bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBannerAdFailed() {
        System.out.println("Zorin SplashActivity.onBannerFailToLoad");
        onBannerFailed();
    }

    private final void startTimeout() {
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        this.timeoutHandler.postDelayed(this.timeoutRunnable, this.timeoutDelay);
    }

    private final void setupEmptyState() {
    }
}
