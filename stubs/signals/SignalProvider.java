package signals;

import android.content.Context;

/** Stand-in for Unity's SCAR signals reader (the Unity ads SDK is not served). */
public interface SignalProvider {
    void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalCallback callback);
}
