package engine.app.inapp

import listeners.BannerAdListener

// Banner listener that ignores all callbacks

internal class NoOpListener : BannerAdListener {
    override fun onAdLoaded() {}

    override fun onAdClosed() {}
}
