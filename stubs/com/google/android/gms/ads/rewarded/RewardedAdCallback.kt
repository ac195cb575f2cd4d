// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.AdError

/** Hears a shown [RewardedAd]'s events; every method does nothing unless overridden. */
open class RewardedAdCallback {
    open fun onRewardedAdOpened() {}

    open fun onRewardedAdClosed() {}

    open fun onUserEarnedReward(rewardItem: RewardItem) {}

    open fun onRewardedAdFailedToShow(adError: AdError) {}
}
