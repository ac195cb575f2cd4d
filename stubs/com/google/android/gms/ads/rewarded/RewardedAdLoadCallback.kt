// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

/** Hears how a [RewardedAd] load ended; every method does nothing unless overridden. */
open class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}

    open fun onRewardedAdFailedToLoad(adError: LoadAdError) {}
}
