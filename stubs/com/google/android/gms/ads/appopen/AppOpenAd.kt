// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFillError

/** An ad shown when the app opens. None is ever created here: every [load] reports no fill. */
abstract class AppOpenAd {
    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        /** Reports no fill to [loadCallback] before returning. */
        fun load(
            context: Context,
            adUnitId: String,
            request: AdRequest,
            orientation: Int,
            loadCallback: AppOpenAdLoadCallback
        ) {
            loadCallback.onAppOpenAdFailedToLoad(noFillError())
        }
    }

    /** Hears how an [AppOpenAd.load] ended; every method does nothing unless overridden. */
    abstract class AppOpenAdLoadCallback {
        open fun onAppOpenAdLoaded(ad: AppOpenAd) {}

        open fun onAppOpenAdFailedToLoad(error: LoadAdError) {}
    }
}
