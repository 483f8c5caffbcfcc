package com.unity3d.scar.adapter.common;

/** Stand-in for Unity's SCAR interstitial listener (the Unity ads SDK is not served); no ad loads, so it is never called. */
public interface IScarInterstitialAdListenerWrapper {
}
