/*
 * Robolectric tests of the Settings tab of the phone activity. Each test first loads both
 * playlists with loadedMain, then opens a settings row with setting, and then checks three things:
 * the dialog that appears, the values written to shared preferences, and what the activity shows
 * or starts next.
 */
package com.drasavan.liveiptv

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import app.data.favorites.HasDataCoroutine
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsTest : AppTest() {

    /**
     * Switches the bottom navigation to the settings tab, then clicks the row whose text is the
     * given string resource; clickRow waits until that row is listed, so a slow tab fills before
     * the click.
     */
    private fun MainPhoneActivity.setting(label: Int) {
        tab(R.id.settings_menu)
        clickRow(getString(label))
    }

    /**
     * Finds the field inside the dialog rather than the activity; an id missing from the dialog
     * makes setText fail with a null view.
     */
    private fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun changePasswordStoresTheNewOneOnlyWithTheCurrentOne() {
        val main = loadedMain()
        main.setting(R.string.change_password)
        // With no password stored yet, the current-password field is hidden and the new one is
        // saved without any check.
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.current_password).visibility)
        dialog().type(R.id.new_password, "1234")
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("1234", prefs.getString("USER_PASSWORD", null))

        main.setting(R.string.change_password)
        assertEquals(View.VISIBLE, dialog().findViewById<View>(R.id.current_password).visibility)
        // "0000" does not match the stored "1234", so a wrong-password toast is expected and the
        // stored value must stay "1234".
        dialog().type(R.id.current_password, "0000")
        dialog().type(R.id.new_password, "5678")
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(main.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        assertEquals("1234", prefs.getString("USER_PASSWORD", null))
    }

    @Test
    fun addAnotherListBringsBackTheInputWithTheStoredUrls() {
        val main = loadedMain()
        main.setting(R.string.add_another_m3u_list_url)
        // The input screen comes back filled with the stored REMOTE_M3U_URL value, and the bottom
        // navigation is hidden while it shows.
        assertEquals(prefs.getString("REMOTE_M3U_URL", null), main.findViewById<EditText>(R.id.remote_m3u_url_edit_text).text.toString())
        assertEquals(View.GONE, main.binding.bottomNavigation.visibility)
    }

    @Test
    fun clearDataRemovesItemsAndUrlsAndStartsAgainAtTheInput() {
        val main = loadedMain()
        main.setting(R.string.clear_data)
        assertEquals(main.getString(R.string.clear_data_message), shadowOf(dialog()).message.toString())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        // Runs HasDataCoroutine on the IO dispatcher and blocks until it returns; after clearing
        // it must report false.
        assertFalse(runBlocking(Dispatchers.IO) { HasDataCoroutine()() })
        assertNull(prefs.getString("REMOTE_M3U_URL", null))
        assertTrue(main.isFinishing)
        // The finishing activity's last started intent is used to build a fresh activity, which
        // must open at the input screen with an empty URL field.
        val again = shadowOf(main).nextStartedActivity
        val restarted = Robolectric.buildActivity(MainPhoneActivity::class.java, again).setup().get()
        idle()
        assertEquals("", restarted.findViewById<EditText>(R.id.remote_m3u_url_edit_text).text.toString())
    }
}
