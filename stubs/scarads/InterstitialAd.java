package scarads;

import android.content.Context;
import android.util.Log;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import adload.AdLoadListener;
import adload.AdRequest2;

/** Stand-in for a Unity SCAR ad (the Unity ads SDK is not served): it never loads. */
public class InterstitialAd {
    private final AdRequest2 adRequest;

    public InterstitialAd(Context context, String adUnitId, AdRequest2 adRequest, IAdsErrorHandler errorHandler, IScarInterstitialAdListenerWrapper listener) {
        this.adRequest = adRequest;
    }

    public void loadAd(AdLoadListener listener) {
        Log.d("InterstitialAd", "no ad: " + adRequest.getPlacementId());
    }
}
