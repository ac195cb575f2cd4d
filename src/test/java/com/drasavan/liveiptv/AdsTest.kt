/*
 * Tests how ads gate actions in the phone main activity under Robolectric: with no rewarded ad
 * loaded, a gated action runs at once; with one loaded, a reward dialog comes first; and app-open
 * ads show on a return to the foreground. Ads are driven by hand through deliverAd, earnReward and
 * closeAd.
 */
package com.drasavan.liveiptv

import android.app.AlertDialog
import android.widget.EditText
import app.data.favorites.DataRepository
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AdsTest : AppTest() {

    @Test
    fun aGatedActionRunsAtOnceWithoutAnAdAndAfterTheRewardWithOne() {
        val main = loadedMain()
        main.tab(R.id.settings_menu)
        main.clickRow(main.getString(R.string.change_password))
        assertEquals(main.getString(R.string.change_password), shadowOf(dialog()).title.toString())
        // With no rewarded ad loaded, the change-password dialog opened directly; it is dismissed
        // before the same action is tried with an ad loaded.
        dialog().dismiss()

        main.viewModel.rewardAd.rewardedAd.deliverAd()
        main.tab(R.id.settings_menu)
        main.clickRow(main.getString(R.string.change_password))
        assertEquals(main.getString(R.string.reward_ad_dialog_title), shadowOf(dialog()).title.toString())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        // Accepting the reward dialog shows the ad, not the gated dialog, so no password field
        // exists until the reward is earned.
        assertNull(dialog().findViewById<EditText>(R.id.new_password))
        val ad = main.viewModel.rewardAd.rewardedAd
        ad.earnReward()
        // idle runs the main looper so the posted reward result is handled and the gated dialog
        // opens.
        idle()
        assertEquals(main.getString(R.string.change_password), shadowOf(dialog()).title.toString())
        ad.closeAd()
        // A shown ad can't load again: the next reward comes from the ad that replaced it.
        main.viewModel.rewardAd.rewardedAd.deliverAd()
        assertTrue(main.viewModel.isRewardAdLoaded())
    }

    @Test
    fun aCancelledRewardDialogLeavesNoActionToRunAfterTheNextReward() {
        prefs.edit().putString("USER_PASSWORD", "1234").commit()
        val main = loadedMain()
        main.viewModel.rewardAd.rewardedAd.deliverAd()
        main.clickRow("B")
        main.menu("Beta News", 0)
        // Cancelling the favourite's reward dialog must discard that pending action; the final
        // check that Beta News is not a favourite fails if the reward earned for blocking runs it
        // too.
        dialog().press(AlertDialog.BUTTON_NEGATIVE)
        main.menu("Beta News", 2)
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        main.viewModel.rewardAd.rewardedAd.earnReward()
        idle()
        enterPassword("1234")
        waitFor("blocked item") { DataRepository.getBlockedChannels().value?.values?.flatten()?.map { it.itemName } == listOf("Beta News") }
        assertFalse(DataRepository.getBlockedChannels().value!!.values.flatten().single().isFavorite)
    }

    @Test
    fun anAppOpenAdShowsOnTheStartAfterItLoadedAndItsDismissalFetchesAnother() {
        // Marking onboarding done keeps the first start from launching onboarding, so the main
        // activity itself reaches the foreground.
        prefs.edit().putBoolean("PREFERENCE_ON_BOARDING", false).commit()
        val main = Robolectric.buildActivity(MainPhoneActivity::class.java).setup()
        val manager = main.get().appOpenAdManager
        main.pause().stop().restart().start().resume()
        assertFalse(manager.isShowingAd)

        AppOpenAd.deliverAd()
        val ad = manager.appOpenAd!!
        main.pause().stop().restart().start().resume()
        assertTrue(manager.isShowingAd)
        ad.closeAd()
        assertFalse(manager.isShowingAd)
        assertNull(manager.appOpenAd)
        AppOpenAd.deliverAd()
        assertNotNull(manager.appOpenAd)
    }
}
