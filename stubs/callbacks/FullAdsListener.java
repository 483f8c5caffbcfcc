package callbacks;

/**
 * Stand-in for the app maker's engine listener of full-screen ad caching (also imported as
 * listeners.FullAdsListener); each caller implements the calls it needs.
 */
public interface FullAdsListener {
    default void onFullAdsCacheLoaded() {}

    default void onFullAdsCacheFailed() {}

    /** Every configured provider was tried. */
    default void onAdsExhausted() {}
}
