package utils;

import android.app.Application;

import app.config.AppConstants;

/**
 * The app's own start-up, run by MainApplication once the engine's start-up is done: it tells the
 * engine which app it serves.
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void initialize(Application application) {
        AppConstants.APP_ID = application.getPackageName();
    }
}
