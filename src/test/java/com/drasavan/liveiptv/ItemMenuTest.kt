/*
 * Drives the per-item context menu on the phone main screen, where entry 0 favourites, 1 toggles
 * parental control and 2 blocks, and checks each list that the mark moves the item into.
 */
package com.drasavan.liveiptv

import app.data.favorites.DataRepository
import app.db.entity.Channel
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ItemMenuTest : AppTest() {

    /**
     * A settings list opens in two steps: first the row of the list, then its header row.
     */
    private fun MainPhoneActivity.openSettingsList(list: Int, header: Int) {
        tab(R.id.settings_menu)
        clickRow(getString(list))
        clickRow(getString(header))
    }

    /**
     * Looks the item up in the repository's live channel map by group and name, and throws if
     * either is absent.
     */
    private fun item(group: String, name: String): Channel = DataRepository.getChannels().value!![group]!!.first { it.itemName == name }

    @Test
    fun favouriteMarksTheItemAndTheFavoritesTabListsItUnderItsGroup() {
        val main = loadedMain()
        main.clickRow("B")
        main.menu("Beta News", 0)
        assertTrue(item("B", "Beta News").isFavorite)
        main.tab(R.id.favorites_menu)
        main.clickRow(main.getString(R.string.favorite_channels_header))
        waitFor("favourite group") { main.groups() == listOf("News") }
        main.clickRow("News")
        waitFor("favourite item") { main.gridTitles() == listOf("Beta News") }

        // The same menu entry toggles back, so selecting it again clears the favourite.
        main.menu("Beta News", 0)
        waitFor("no favourites") { DataRepository.favoriteChannels.value?.isEmpty() == true }
    }

    @Test
    fun parentalControlNeedsThePasswordToMarkAndToPlay() {
        // With a password stored, both parental marking and playing ask for it.
        prefs.edit().putString("USER_PASSWORD", "1234").commit()
        val main = loadedMain()
        main.clickRow("G")
        main.menu("Gamma Sport", 1)
        enterPassword("9999")
        // A wrong password leaves the flag unchanged and only shows a toast.
        assertEquals(main.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        assertFalse(item("G", "Gamma Sport").isParent)

        main.menu("Gamma Sport", 1)
        enterPassword("1234")
        assertTrue(item("G", "Gamma Sport").isParent)
        main.openSettingsList(R.string.parent_list, R.string.parent_channels_header)
        main.clickRow("G")
        // A parent-marked item asks for the password before playing: a wrong one starts nothing,
        // and the right one starts the player.
        main.cell("Gamma Sport").performClick()
        enterPassword("0000")
        assertNull(shadowOf(main).nextStartedActivity)
        main.cell("Gamma Sport").performClick()
        enterPassword("1234")
        assertEquals("Gamma Sport", (shadowOf(main).nextStartedActivity.getSerializableExtra("ITEM_KEY") as Channel).itemName)
    }

    @Test
    fun blockTakesTheItemOutOfItsListIntoTheBlockedList() {
        prefs.edit().putString("USER_PASSWORD", "1234").commit()
        val main = loadedMain()
        main.clickRow("A")
        main.menu("Alpha News", 2)
        enterPassword("1234")
        // Blocking removes the item from the A grid, leaving it empty.
        waitFor("item gone") { main.gridTitles().isEmpty() }
        main.openSettingsList(R.string.blocked_list, R.string.blocked_channels_header)
        main.clickRow("A")
        waitFor("blocked item") { main.gridTitles() == listOf("Alpha News") }
    }
}
