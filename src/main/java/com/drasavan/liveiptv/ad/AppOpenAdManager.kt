package com.drasavan.liveiptv.ad

import android.app.Activity
import android.content.Context
import app.ads.AppOpenAdCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Fetches an app-open ad and keeps the one that loads.
 */
class AppOpenAdManager(private val context: Context) {
    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false

    fun fetchAd() {
        AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }
            })
    }

    /** Shows a loaded ad unless one is showing; once it is dismissed, [AppOpenAdCallback] fetches the next. */
    fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd ?: return
        if (!isShowingAd) ad.show(activity, AppOpenAdCallback(this))
    }
}
