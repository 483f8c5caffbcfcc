package callbacks;

import app.ads.AdType;

/** Stand-in for the app maker's engine callback of a full-screen ad. */
public interface FullAdsCallback {
    void onFullAdsLoaded();

    void onFullAdsFailed(AdType type, String error);

    void onFullAdsClosed();
}
