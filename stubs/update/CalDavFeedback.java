package update;

import android.app.Activity;

import interfaces.WeatherResponse;

/**
 * Stand-in for the app maker's in-app update helper (the store's update service can't be had):
 * the check finds no update, and the activity is told so at once.
 */
public class CalDavFeedback {
    public CalDavFeedback(Activity activity) {
    }

    public void attach(Activity activity) {
        if (activity instanceof WeatherResponse) {
            ((WeatherResponse) activity).onUpdateNotAvailable();
        }
    }

    /** No update was downloaded, so there is none to finish installing. */
    public void resume() {
    }

    public void dismiss() {
    }
}
