/*
 * Gates the launch flow on a language choice, then shows a full-screen ad when one is ready and
 * continues after it closes, or otherwise reads the launching intent and asks AdManager to show an
 * ad with this activity as listener. Control leaves through exitToMain or launchTarget, both of
 * which finish this screen. fullAdsType and fromNotification are filled only in setupFromIntent,
 * so a back press before that leaves fullAdsType null and just closes the screen.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.engine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.application.appsrc.activity.LanguageActivity;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity;

import utils.AdUtils;

import config.AdConfig;

import ads.AdManager;

import prefs.AppPreferences;

import x7.AdActionListener;

public class TransLaunchFullAdsActivity extends AppCompatActivity implements AdActionListener {
    /**
     * Read from the "full_ads_type" extra; only "Launch", in any letter case, leads to an ad and
     * to MainActivity.
     */
    private String fullAdsType;
    ProgressBar progressBar;
    private boolean fromNotification;
    private AdConfig adConfig;
    private AppPreferences languageChecker;
    ActivityResultLauncher<Intent> languageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == RESULT_OK) {
                                String languageCode = result.getData().getStringExtra("language_code");
                                // The current locale is read before setApplicationLocales runs,
                                // because applying the new locale changes the configuration and
                                // would make the comparison always true.
                                boolean sameLanguage = languageCode.equals(ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getLanguage());
                                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode));
                                languageChecker.setLanguageChecked(true);
                                // A new language recreates this screen, which then goes on; the
                                // language already shown changes nothing, so the flow goes on here.
                                if (sameLanguage) {
                                    proceedWithAds();
                                }
                            }
                        }
                    });


    ActivityResultLauncher<Intent> retryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onRetryResult(result)
    );
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.trans_full_ads_activity);
         adConfig = AdConfig.getInstance();
        languageChecker = new AppPreferences(this);
        // The ad flow runs only when a language is already chosen; after the first choice it goes
        // on from the recreated screen (or from the language callback).
        if (!languageChecker.isLanguageChecked()) {
            Intent languageIntent = new Intent(
                    TransLaunchFullAdsActivity.this,
                    LanguageActivity.class
            ).putExtra("come_from", true);
            languageLauncher.launch(languageIntent);

        }else{
            proceedWithAds();
        }
    }



    /**
     * A ready ad runs as its own activity and setup waits for its return through onActivityResult;
     * with no ready ad, setup runs at once.
     */
    private void proceedWithAds() {

        if (AdManager.getInstance().isAdReady(this))
            launchAdForResult();
        else
            setupFromIntent();

    }

    private void exitToMain() {
        System.out.println("TransLaunchFullAdsActivity.isNetworkConnected.." +fullAdsType + "  ");
        // Only the "Launch" type, in any letter case, opens MainActivity; every other type, or
        // none, just closes this screen.
        if ("Launch".equalsIgnoreCase(fullAdsType)) {
            launchTarget(MainActivity.class);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        exitToMain();
    }

    private void launchWithClickExtras(Class<?> cls, String click_type, String click_value) {
        startActivity(
                new Intent(this, cls)
                        .putExtra("click_type", click_type)
                        .putExtra("click_value", click_value));
        finish();
    }

    /**
     * Request code 999 must match the check in onActivityResult, or the flow stops after the ad
     * closes.
     */
    private void launchAdForResult() {
        startActivityForResult(AdManager.getInstance().getAdIntent(this,"true"), 999);
    }
    /**
     * Offline always exits; online, "launch" shows an ad, while another value such as "Home", or a
     * missing extra, exits and only finishes.
     */
    private void setupFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromNotification =
                    intent.getBooleanExtra("isNotification", false);
            fullAdsType = intent.getStringExtra("full_ads_type");
        }
        progressBar = findViewById(R.id.progress_bar);
        if (!AdUtils.isNetworkAvailable(this)) {
            exitToMain();
        } else {
            System.out.println("TransLaunchFullAdsActivity.onCreate..." +  fullAdsType);
            if ("Launch".equalsIgnoreCase(fullAdsType)) {
                AdManager.getInstance().showAd(this, "TransLaunchFullAdsActivity", this);
            } else {
                exitToMain();
            }
        }
    }

    /**
     * The result code and data are ignored; any return simply reruns the ready-ad decision.
     */
    private void onRetryResult(ActivityResult result) {
        proceedWithAds();
    }

    /**
     * Callback from AdManager for the listener passed to showAd in setupFromIntent.
     */
    @Override
    public void openMainActivity() {
        launchTarget(MainActivity.class);
    }

    /**
     * Both click_type and click_value must be present to forward them; if either is missing, only
     * fromNotification is passed on. If starting the activity throws, the trace is printed and the
     * screen is not finished.
     */
    private void launchTarget(Class<?> cls) {
        Intent intent1 = getIntent();
        String click_type = intent1.getStringExtra("click_type");
        String click_value = intent1.getStringExtra("click_value");
        try {
            if (click_type != null && click_value != null) {
                launchWithClickExtras(cls, click_type, click_value);
            } else {
                startActivity(
                        new Intent(TransLaunchFullAdsActivity.this, cls)
                                .putExtra("isNotification", fromNotification));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999) {
            // Continue setup once the activity started for request 999 returns
            setupFromIntent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("TransLaunchFullAdsActivityOn Destroy called");
    }
}
