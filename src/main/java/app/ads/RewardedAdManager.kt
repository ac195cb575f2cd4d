package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdManager(val activity: Activity) {
    /**
     * The single ad object is loaded here. RewardedCallback reloads it with loadCallback after
     * each use.
     */
    val rewardedAd = RewardedAd(activity, "YOUR_REWARDED_AD_UNIT_ID")
    val loadCallback = RewardedLoadCallback()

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
