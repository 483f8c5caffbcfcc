package analytics;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the app maker's analytics (also imported as m7. and app.analytics.Analytics): events
 * are only logged, nothing is sent.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void logEvent(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void logEvent(Fragment fragment, String event) {
        logEvent(fragment.getContext(), event);
    }

    public static void log(Context context, String event) {
        logEvent(context, event);
    }

    public static void trackEvent(Context context, String event) {
        logEvent(context, event);
    }
}
