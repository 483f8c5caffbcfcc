package utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import prefs.AppPreferences;

/**
 * Stand-in for the app maker's engine utilities (also imported as adutils., ads., f8. and
 * providers.AdUtils): network state, counters kept in the engine's preferences, and the splash
 * terms line and exit action of the engine screens.
 */
public class AdUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** A config number; anything that is not one counts as 0. */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getLaunchCount(Context context) {
        return new AppPreferences(context).getLaunchCount();
    }

    /** No launch ad is ever shown, so every launch counts towards the next one. */
    public static int getLaunchAdsCounter(Context context) {
        return getLaunchCount(context);
    }

    /** Whole days since the first launch. */
    public static int getInstallDays(Context context) {
        return (int) ((System.currentTimeMillis() - new AppPreferences(context).getFirstLaunchTime()) / DAY_MILLIS);
    }

    public static int getFullAdsCounter(Context context) {
        return new AppPreferences(context).getFullAdsCounter();
    }

    public static void setFullAdsCounter(Context context, int count) {
        new AppPreferences(context).setFullAdsCounter(count);
    }

    /** On first run the terms line is shown under the start button. */
    public void setupTnc(Activity activity, LinearLayout layout, Boolean firstTime) {
        layout.removeAllViews();
        if (firstTime) {
            TextView terms = new TextView(activity);
            terms.setText(activity.getString(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string.engine_terms));
            layout.addView(terms);
        }
    }

    /** No exit ad can be shown: the app is left at once. */
    public void showExitAd(Activity activity) {
        activity.finishAffinity();
    }
}
