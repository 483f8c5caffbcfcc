package app.adapter;

import android.content.Context;

import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;

import scarads.BannerAd;

import scarads.InterstitialAd;

import adunits.AdRegistry;
import adunits.AdUnitMap;

import adload.AdLoadListener;

import adload.AdRequest2;

/**
 * Adapter that loads SCAR ads and keeps each one by its placement once it has loaded.
 */
public class ScarAdapter extends i_2 {

  /**
   * Assigned by its initializer after super(context) returns, so it is already set when the
   * constructor hands it to AdRegistry.
   */
  private AdUnitMap adUnitMap = new AdUnitMap();

  public ScarAdapter(com.unity3d.scar.adapter.common.d_2 context) {
    super(context);

    a = new AdRegistry(adUnitMap);
  }

  @Override
  public void c(final Context context, final AdRequest2 adRequest, final g_2 listener) {
    // The placement id picks the ad unit and is also the key the ad is stored under. The ad is
    // stored only from onAdLoaded, so a load that never reports success leaves nothing behind.
    final BannerAd bannerAd =
        new BannerAd(context, adUnitMap.getAdUnitId(adRequest.getPlacementId()), adRequest, d, listener);
    j_2.a(
        new Runnable() {
          @Override
          public void run() {
            bannerAd.loadAd(
                new AdLoadListener() {
                  @Override
                  public void onAdLoaded() {
                    b.put(adRequest.getPlacementId(), bannerAd);
                  }
                });
          }
        });
  }

  @Override
  public void d(final Context context, final AdRequest2 adRequest, final f_2 listener) {
    // Same flow as the banner path: the ad is stored under its placement only once it has loaded.
    final InterstitialAd interstitialAd =
        new InterstitialAd(context, adUnitMap.getAdUnitId(adRequest.getPlacementId()), adRequest, d, listener);
    j_2.a(
        new Runnable() {
          @Override
          public void run() {
            interstitialAd.loadAd(
                new AdLoadListener() {
                  @Override
                  public void onAdLoaded() {
                    b.put(adRequest.getPlacementId(), interstitialAd);
                  }
                });
          }
        });

  }
}
