package scarads;

import android.content.Context;
import android.util.Log;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import adload.AdLoadListener;
import adload.AdRequest2;

/** Stand-in for a Unity SCAR ad (the Unity ads SDK is not served): it never loads. */
public class BannerAd {
    private final AdRequest2 adRequest;

    public BannerAd(Context context, String adUnitId, AdRequest2 adRequest, IAdsErrorHandler errorHandler, IScarRewardedAdListenerWrapper listener) {
        this.adRequest = adRequest;
    }

    public void loadAd(AdLoadListener listener) {
        Log.d("BannerAd", "no ad: " + adRequest.getPlacementId());
    }
}
