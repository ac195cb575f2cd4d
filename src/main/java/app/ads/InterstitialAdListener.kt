/*
 * Drives InterstitialAdManager's shared state from ad load events. A failed load clears both flags
 * and runs any pending callback. A load shows the ad if a show was requested. Closing runs the
 * callback and reloads.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class InterstitialAdListener(private val manager: InterstitialAdManager) :
    AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        manager.isOpen = false
        manager.showWhenLoaded = false
        manager.onShownCallback?.invoke()
        // Cleared after it is invoked, so a callback set once runs at most once.
        manager.onShownCallback = null
    }

    override fun onAdLoaded() {
        manager.isOpen = true
        if (manager.showWhenLoaded) {
            manager.interstitialAd.show()
            manager.showWhenLoaded = false
        }
    }

    override fun onAdClosed() {
        manager.onShownCallback?.invoke()
        manager.onShownCallback = null
        manager.loadAd()
    }
}
