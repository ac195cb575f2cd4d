/*
 * Reacts to an app-open ad's full-screen events through the shared AppOpenAdManager. Showing sets
 * its showing flag. Dismissal clears the ad and that flag, then fetches a replacement.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.drasavan.liveiptv.ad.AppOpenAdManager

class AppOpenAdCallback(private val manager: AppOpenAdManager) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        manager.fetchAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

    }

    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
    }
}
