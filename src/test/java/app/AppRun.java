package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import holiday.server.HolidayServer;
import weather.server.WeatherServer;

/**
 * The app's run under Robolectric (README: "Start the app"): starts the weather and holiday server stand-ins on this
 * machine, then the app as its launcher does (MainApplication, the launcher activity of the manifest) and follows the
 * screens a first run shows (start button, launch screen, language list) to the main screen, printing each one and
 * saving a picture of the main screen in target/screenshots/main.png. Not part of `mvn test` (its name is no *Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        WeatherServer.start();
        HolidayServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        while (!screen.getClass().getSimpleName().equals("MainActivity")) {
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + screen.getClass().getName());
            View start = screen.findViewById(R.id.rlGetStarted);
            if (start != null && start.getVisibility() == View.VISIBLE) start.performClick();
            Intent next = nextStarted(screen);
            if (next == null || next.getComponent() == null) break;
            if (next.getComponent().getClassName().endsWith("LanguageActivity")) {
                shadowOf(screen).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("language_code", "en"));
                System.out.println("screen: " + next.getComponent().getClassName() + " (English picked)");
                ShadowLooper.idleMainLooper();
                next = nextStarted(screen);
                if (next == null) {
                    screen.recreate();
                    next = nextStarted(screen);
                }
                if (next == null) break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        for (int i = 0; i < 10; i++) { // background loads (events, weather) post their results to the main thread
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("shown last: " + screen.getClass().getName() + "; picture: " + out.getPath());
    }

    /** The screen the given one started last (with or without a result), or null. */
    private static Intent nextStarted(Activity activity) {
        Intent last = null;
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }
}
