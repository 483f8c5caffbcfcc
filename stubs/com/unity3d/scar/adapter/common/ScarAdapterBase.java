package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adload.AdRequest2;

/**
 * Stand-in for Unity's SCAR adapter base (the Unity ads SDK is not served): the signal collector,
 * the loaded ads by placement, the error handler, and the two loads an adapter provides.
 */
public abstract class ScarAdapterBase {
    protected Object _signalCollector;
    protected Map<String, Object> _loadedAds = new HashMap<>();
    protected IAdsErrorHandler _adsErrorHandler;

    public ScarAdapterBase(IAdsErrorHandler adsErrorHandler) {
        _adsErrorHandler = adsErrorHandler;
    }

    public abstract void loadInterstitialAd(Context context, AdRequest2 adRequest, IScarInterstitialAdListenerWrapper listener);

    public abstract void loadRewardedAd(Context context, AdRequest2 adRequest, IScarRewardedAdListenerWrapper listener);
}
