package consent;

import android.app.Activity;

/**
 * Stand-in for the app maker's consent form (the ad consent service can't be had): consent
 * resolves at once and the caller goes on.
 */
public class ConsentRequestHandler {
    public ConsentRequestHandler(Activity activity, Runnable onResolved) {
        onResolved.run();
    }
}
