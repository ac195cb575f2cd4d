// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads

/** Receives a full-screen ad's show events; every method does nothing unless overridden. */
open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}
}
