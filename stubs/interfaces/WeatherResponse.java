package interfaces;

/**
 * Stand-in for the app maker's in-app update listener (named WeatherResponse where the main screen
 * implements it); see update.CalDavFeedback.
 */
public interface WeatherResponse {
    void onUpdateDownloaded();

    void onUpdateAvailable(boolean available);

    void onUpdateNotAvailable();

    void onUpdateProgress(int progress);
}
