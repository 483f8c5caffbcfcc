package providers;

import android.util.Log;

import app.ads.AdType;
import callbacks.AdCallback;
import callbacks.FullAdsCallback;

/**
 * The answer of every ad network stand-in: no ad network can be reached, so every load or show
 * fails at once and the caller goes on as after a failed ad.
 */
final class NoFill {
    static final String NO_FILL = "no fill: ad networks are not available";

    private NoFill() {
    }

    static void full(FullAdsCallback callback, AdType type) {
        Log.d("NoFill", type + " " + NO_FILL);
        if (callback != null) callback.onFullAdsFailed(type, NO_FILL);
    }

    static void banner(AdCallback callback, AdType type) {
        Log.d("NoFill", type + " " + NO_FILL);
        if (callback != null) callback.onAdFailed(type, NO_FILL);
    }
}
