/*
 * Sends one Firebase Analytics event per call through a single shared instance.
 */
package app.notes;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs button clicks to Firebase Analytics.
 */
public final class AnalyticsLogger {

    public static final AnalyticsLogger instance = new AnalyticsLogger();

    private AnalyticsLogger() {
    }

    public final void logButtonClick(Context context, String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(value, "buttonName");
        final Bundle bundle = new Bundle();
        // The given name is used three times: as the event name and as both key and value of its
        // only parameter, so "save" logs event save with save=save.
        bundle.putString(value, value);
        FirebaseAnalytics.getInstance(context).logEvent(value, bundle);
    }

}
