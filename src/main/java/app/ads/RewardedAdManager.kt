package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdManager(val activity: Activity) {
    /**
     * The first ad object is loaded here. A shown ad can't load again, so RewardedCallback
     * replaces it with a new one loaded with loadCallback after each use.
     */
    var rewardedAd = newAd()
    val loadCallback = RewardedLoadCallback()

    /** A new, unloaded ad for the app's ad unit. */
    fun newAd() = RewardedAd(activity, "YOUR_REWARDED_AD_UNIT_ID")

    init {
        val adRequest = AdRequest.Builder().build()
        rewardedAd.loadAd(adRequest, loadCallback)
    }

    class RewardedLoadCallback : RewardedAdLoadCallback() {
        override fun onRewardedAdFailedToLoad(adError: LoadAdError) {

        }

        override fun onRewardedAdLoaded() {
        }
    }
}
