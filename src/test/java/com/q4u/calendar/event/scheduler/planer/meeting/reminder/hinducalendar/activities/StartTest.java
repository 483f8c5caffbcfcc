/*
 * Follows the launch chain one activity at a time. Robolectric records started activities without
 * launching them, so each test reads the intent the current screen started and builds the next
 * activity from it, keeping its extras. Values written through AdPreferences and AppPreferences
 * decide whether the start button and the language picker appear.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.application.appsrc.activity.LanguageActivity;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.engine.TransLaunchFullAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import prefs.AdPreferences;
import prefs.AppPreferences;

/** Start: launcher -> SplashActivity -> TransLaunchFullAdsActivity -> LanguageActivity (first run) -> MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen started last; the ones started before it are dropped. */
    private static Intent lastStarted(Activity activity) {
        // The loop then empties the rest of the started-activity queue, so a later call on the
        // same activity sees only screens started after this one.
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // older ones
        }
        return last;
    }

    @Test
    public void firstRunShowsTheStartButtonThenAsksTheLanguageAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted main-thread work so the splash has set its buttons before their visibility
        // is read.
        ShadowLooper.idleMainLooper();
        View start = splash.findViewById(R.id.rlGetStarted);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_tnc).getVisibility());

        start.performClick();
        Intent next = lastStarted(splash);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<TransLaunchFullAdsActivity> launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, next).setup();
        // The language picker is started for a result. receiveResult feeds back RESULT_OK with the
        // code "hi", which marks the language as checked in AppPreferences.
        Intent language = shadowOf(launch.get()).getNextStartedActivityForResult().intent;
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        shadowOf(launch.get()).receiveResult(language, Activity.RESULT_OK, new Intent().putExtra("language_code", "hi"));
        assertTrue(new AppPreferences(app).isLanguageChecked());

        // the new app language recreates the screen, which goes on to the main screen
        launch.recreate();
        // After the rebuild the language is already checked, so the rebuilt screen starts
        // MainActivity instead of the picker.
        assertEquals(MainActivity.class.getName(), lastStarted(launch.get()).getComponent().getClassName());
    }

    @Test
    public void laterRunsGoStraightOn() {
        // Both values are set as they are after a finished first run, so the splash hides its
        // start button and moves on unprompted.
        new AdPreferences(app).setFirstTimeValue("false");
        new AppPreferences(app).setLanguageChecked(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, splash.findViewById(R.id.rlGetStarted).getVisibility());
        Intent next = lastStarted(splash);
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());

        TransLaunchFullAdsActivity launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, next).setup().get();
        assertEquals(MainActivity.class.getName(), lastStarted(launch).getComponent().getClassName());
    }

    @Test
    public void withoutTheAdTypeExtraTheScreenJustCloses() {
        new AppPreferences(app).setLanguageChecked(true);
        // Built with no intent at all, unlike the intent taken from the splash in the other tests,
        // so the activity is expected to finish at once.
        TransLaunchFullAdsActivity launch = Robolectric.buildActivity(TransLaunchFullAdsActivity.class).setup().get();
        assertTrue(launch.isFinishing());
    }
}
