package callbacks;

import app.ads.AdType;

/** Stand-in for the app maker's engine callback of a banner or native ad. */
public interface AdCallback {
    void onAdFailed(AdType type, String error);
}
