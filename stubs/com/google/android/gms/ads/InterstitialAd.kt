// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads

import android.content.Context

/**
 * A full-screen ad. Every [loadAd] reports a no-fill failure to [adListener] at once, so it is
 * loaded only after a test calls [deliverAd].
 */
class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /** True from [deliverAd] until the ad is shown or a new load starts. */
    var isLoaded: Boolean = false
        private set

    private var isShowing = false

    /** Drops any loaded ad and reports no fill to [adListener] before returning. */
    fun loadAd(request: AdRequest) {
        isLoaded = false
        adListener?.onAdFailedToLoad(noFillError())
    }

    /** Shows a loaded ad (once: it is no longer loaded afterwards); does nothing otherwise. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        isShowing = true
    }

    /** For tests only: an ad arrives; it becomes loaded and [adListener] hears onAdLoaded. */
    fun deliverAd() {
        isLoaded = true
        adListener?.onAdLoaded()
    }

    /** For tests only: the user closes the showing ad; [adListener] hears onAdClosed. Does nothing when no ad is showing. */
    fun closeAd() {
        if (!isShowing) return
        isShowing = false
        adListener?.onAdClosed()
    }
}
