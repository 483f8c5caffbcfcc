/*
 * Loads rewarded and interstitial SCAR ads by mapping each request's placement id to an ad unit id
 * through adUnitMap, building the ad object on the calling thread, then starting its load on the
 * UI thread. When the load listener reports onAdLoaded, the ad is stored in the inherited
 * _loadedAds under its placement id. The constructor hands the same adUnitMap to the AdRegistry
 * signal collector, so signal collection and both load methods work on one shared map.
 */
package app.adapter;

import android.content.Context;

import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;

import scarads.BannerAd;

import scarads.InterstitialAd;

import adunits.AdRegistry;
import adunits.AdUnitMap;

import adload.AdLoadListener;

import adload.AdRequest2;

/**
 * Adapter that loads SCAR ads and keeps each one by its placement once it has loaded.
 */
public class ScarAdapter extends ScarAdapterBase {

  /**
   * One instance per adapter, shared with the AdRegistry set in the constructor; both load methods
   * look up ad unit ids in it by placement id.
   */
  private AdUnitMap adUnitMap = new AdUnitMap();

  public ScarAdapter(com.unity3d.scar.adapter.common.IAdsErrorHandler context) {
    super(context);

    // Sets the inherited signal collector to an AdRegistry over this adapter's adUnitMap, so
    // entries it records are the ones the load methods read.
    _signalCollector = new AdRegistry(adUnitMap);
  }

  @Override
  public void loadRewardedAd(final Context context, final AdRequest2 adRequest, final IScarRewardedAdListenerWrapper listener) {
    // The rewarded path builds a BannerAd here, passing the shared error handler and the rewarded
    // listener along with the mapped ad unit id.
    final BannerAd bannerAd =
        new BannerAd(context, adUnitMap.getAdUnitId(adRequest.getPlacementId()), adRequest, _adsErrorHandler, listener);
    // Only loadAd is posted to the UI thread; the ad object itself was already built on the
    // caller's thread.
    Utils.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            bannerAd.loadAd(
                new AdLoadListener() {
                  @Override
                  public void onAdLoaded() {
                    // The ad is put into _loadedAds only in this callback, after a successful
                    // load, keyed by the request's placement id.
                    _loadedAds.put(adRequest.getPlacementId(), bannerAd);
                  }
                });
          }
        });
  }

  @Override
  public void loadInterstitialAd(final Context context, final AdRequest2 adRequest, final IScarInterstitialAdListenerWrapper listener) {
    // Same steps as the rewarded path, with an InterstitialAd and the interstitial listener.
    final InterstitialAd interstitialAd =
        new InterstitialAd(context, adUnitMap.getAdUnitId(adRequest.getPlacementId()), adRequest, _adsErrorHandler, listener);
    Utils.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            interstitialAd.loadAd(
                new AdLoadListener() {
                  @Override
                  public void onAdLoaded() {
                    // Stored under the placement id once loaded, like the rewarded ad.
                    _loadedAds.put(adRequest.getPlacementId(), interstitialAd);
                  }
                });
          }
        });

  }
}
