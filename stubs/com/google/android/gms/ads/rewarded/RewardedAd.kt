// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.noFillError

/**
 * A rewarded ad. Every [loadAd] reports a no-fill failure to its callback at once, so it is
 * loaded only after a test calls [deliverAd]. It is one-time use: once shown, it never loads again.
 */
class RewardedAd(activity: Activity, adUnitId: String) {
    /** True from [deliverAd] until the ad is shown or a new load starts. */
    var isLoaded: Boolean = false
        private set

    private var loadCallback: RewardedAdLoadCallback? = null
    private var shownCallback: RewardedAdCallback? = null
    private var shown = false

    /** Remembers [callback], drops any loaded ad and reports no fill to [callback] before returning. */
    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        loadCallback = callback
        isLoaded = false
        callback.onRewardedAdFailedToLoad(noFillError())
    }

    /**
     * Shows a loaded ad (once: it is no longer loaded afterwards) and tells [callback] it opened;
     * does nothing when no ad is loaded.
     */
    fun show(activity: Activity, callback: RewardedAdCallback) {
        if (!isLoaded) return
        isLoaded = false
        shown = true
        shownCallback = callback
        callback.onRewardedAdOpened()
    }

    /**
     * For tests only: an ad arrives; it becomes loaded and the last load callback hears
     * onRewardedAdLoaded. Does nothing once this ad has been shown.
     */
    fun deliverAd() {
        if (shown) return
        isLoaded = true
        loadCallback?.onRewardedAdLoaded()
    }

    /** For tests only: the user earns the showing ad's reward; its show callback hears onUserEarnedReward. */
    fun earnReward() {
        shownCallback?.onUserEarnedReward(RewardItem())
    }

    /** For tests only: the user closes the showing ad; its show callback hears onRewardedAdClosed. */
    fun closeAd() {
        val callback = shownCallback ?: return
        shownCallback = null
        callback.onRewardedAdClosed()
    }
}
