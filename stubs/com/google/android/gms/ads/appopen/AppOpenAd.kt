// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFillError

/** An ad shown when the app opens. Every [load] reports no fill, so one arrives only after a test calls [deliverAd]. */
abstract class AppOpenAd {
    private var shownCallback: FullScreenContentCallback? = null

    /** Shows the ad; [callback] hears that it showed, and hears it dismissed when a test calls [closeAd]. */
    fun show(activity: Activity, callback: FullScreenContentCallback) {
        shownCallback = callback
        callback.onAdShowedFullScreenContent()
    }

    /** For tests only: the user closes the showing ad; its callback hears onAdDismissedFullScreenContent. */
    fun closeAd() {
        val callback = shownCallback ?: return
        shownCallback = null
        callback.onAdDismissedFullScreenContent()
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        private var pendingLoad: AppOpenAdLoadCallback? = null

        /** Remembers [loadCallback] and reports no fill to it before returning. */
        fun load(
            context: Context,
            adUnitId: String,
            request: AdRequest,
            orientation: Int,
            loadCallback: AppOpenAdLoadCallback
        ) {
            pendingLoad = loadCallback
            loadCallback.onAppOpenAdFailedToLoad(noFillError())
        }

        /** For tests only: an ad arrives for the last [load], whose callback hears onAppOpenAdLoaded; a load gets one ad at most. */
        fun deliverAd() {
            val callback = pendingLoad ?: return
            pendingLoad = null
            callback.onAppOpenAdLoaded(object : AppOpenAd() {})
        }
    }

    /** Hears how an [AppOpenAd.load] ended; every method does nothing unless overridden. */
    abstract class AppOpenAdLoadCallback {
        open fun onAppOpenAdLoaded(ad: AppOpenAd) {}

        open fun onAppOpenAdFailedToLoad(error: LoadAdError) {}
    }
}
