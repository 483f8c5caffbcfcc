package listeners;

/**
 * Stand-in for the app maker's engine banner listener (also imported as x7., listener. and
 * app.ads.BannerAdListener); each caller implements the calls it needs.
 */
public interface BannerAdListener {
    default void onAdLoaded() {}

    default void onAdFailed() {}

    default void onAdClosed() {}

    default void onBannerAdLoaded() {}

    default void onBannerAdFailed() {}

    default void onDismissed() {}

    default void onCancelled() {}

    default void onRefresh() {}
}
