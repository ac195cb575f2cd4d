// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads

/** Receives an [InterstitialAd]'s events; every method does nothing unless overridden. */
open class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdClosed() {}
}
