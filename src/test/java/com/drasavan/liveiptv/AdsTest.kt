package com.drasavan.liveiptv

import android.app.AlertDialog
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AdsTest : AppTest() {

    @Test
    fun aGatedActionRunsAtOnceWithoutAnAdAndAfterTheRewardWithOne() {
        val main = loadedMain()
        main.tab(R.id.settings_menu)
        main.clickRow(main.getString(R.string.change_password))
        assertEquals(main.getString(R.string.change_password), shadowOf(dialog()).title.toString())
        dialog().dismiss()

        main.viewModel.rewardAd.rewardedAd.deliverAd()
        main.tab(R.id.settings_menu)
        main.clickRow(main.getString(R.string.change_password))
        assertEquals(main.getString(R.string.reward_ad_dialog_title), shadowOf(dialog()).title.toString())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertNull(dialog().findViewById<EditText>(R.id.new_password))
        main.viewModel.rewardAd.rewardedAd.earnReward()
        idle()
        assertEquals(main.getString(R.string.change_password), shadowOf(dialog()).title.toString())
        main.viewModel.rewardAd.rewardedAd.closeAd()
    }
}
