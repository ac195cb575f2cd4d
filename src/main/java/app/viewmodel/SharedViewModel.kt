package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.ads.RewardedCallback
import app.db.entity.Channel

/**
 * Shared by the activity and its fragments: the ads, the reward state, the item to play and the
 * id of the category on screen.
 */
class SharedViewModel : ViewModel() {
    lateinit var interstitialAd: InterstitialAdManager
    lateinit var rewardAd: RewardedAdManager

    // true once the user has earned the reward, false again when the ad closes
    val rewardFinished = MutableLiveData<Boolean>()
    val contentItem = MutableLiveData<Channel>()
    val currentCategoryId = MutableLiveData<Long>()

    fun isRewardAdLoaded(): Boolean = rewardAd.rewardedAd.isLoaded

    /**
     * Shows the interstitial when one is loaded, else as soon as it loads.
     */
    fun showInterstitialAd() {
        if (interstitialAd.interstitialAd.isLoaded) {
            interstitialAd.interstitialAd.show()
        } else {
            interstitialAd.showWhenLoaded = true
        }
    }

    fun showRewardAd() {
        rewardAd.rewardedAd.show(rewardAd.activity, RewardedCallback(rewardAd) { rewardFinished.value = it })
    }
}
