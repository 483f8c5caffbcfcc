package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app maker's consent form (the ad consent service can't be had): consent
 * resolves at once, on the main thread once the caller has finished its current step, and the
 * caller goes on.
 */
public class ConsentRequestHandler {
    public ConsentRequestHandler(Activity activity, Runnable onResolved) {
        new Handler(Looper.getMainLooper()).post(onResolved);
    }
}
