/*
 * Owns a single interstitial ad, wired to InterstitialAdListener, and starts loading it on
 * construction. The listener and callers read and write its public flags and callback.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import java.util.Date

class InterstitialAdManager(private val context: Context) {
    val interstitialAd = com.google.android.gms.ads.InterstitialAd(context)
        .apply {
            adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            adListener = InterstitialAdListener(this@InterstitialAdManager)
        }

    var isOpen = false
    var showWhenLoaded = false
    var lastLoadTime: Long = 0
    var onShownCallback: (() -> Unit)? = null

    /**
     * Property initializers run before this block in declaration order, so interstitialAd and its
     * listener already exist when loadAd runs.
     */
    init {
        loadAd()
    }

    fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
        lastLoadTime = Date().time
    }
}
