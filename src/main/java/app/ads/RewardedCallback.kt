package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback

class RewardedCallback(private val manager: RewardedAdManager, private val listener : (Boolean) -> Unit) :
    RewardedAdCallback() {
    override fun onRewardedAdClosed() {
        // Closing reports false. After an earned reward the listener therefore gets true and then
        // false for the same showing.
        listener.invoke(false)
        val adRequest = AdRequest.Builder().build()
        manager.rewardedAd = manager.newAd().apply { loadAd(adRequest, manager.loadCallback) }
    }

    override fun onRewardedAdOpened() {

    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        listener.invoke(true)
        // A shown ad can't load again, so each outcome replaces the manager's ad with a new one
        // loaded with the manager's callback, and the next showing has a fresh ad.
        val adRequest = AdRequest.Builder().build()
        manager.rewardedAd = manager.newAd().apply { loadAd(adRequest, manager.loadCallback) }
    }

    override fun onRewardedAdFailedToShow(adError: AdError) {
        listener.invoke(true)
        val adRequest = AdRequest.Builder().build()
        manager.rewardedAd = manager.newAd().apply { loadAd(adRequest, manager.loadCallback) }
    }

}
