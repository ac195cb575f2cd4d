/*
 * Checks the repository and database layer without the UI: which category ids have groupings, how
 * items are keyed for lists, and how stored items keep their flags on re-insert while item types
 * get seeded.
 */
package com.drasavan.liveiptv

import app.data.favorites.DataRepository
import app.data.favorites.InsertAllCoroutine
import app.db.entity.Channel
import app.util.dialog.DialogUtils
import com.drasavan.liveiptv.core.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TreeMap
import java.util.TreeSet

class DataLayerTest : AppTest() {

    @Test
    fun categoryIdsMapToTheirGroupings() {
        // Ids 4 and 5 have no grouping, so they are left out here and checked below to return
        // null, along with 0, 15 and null.
        val ids = listOf(1L, 2L, 3L, 6L, 7L, 8L, 9L, 10L, 11L, 12L, 13L, 14L)
        with(DataRepository) {
            listOf(groupsCategory1, groupsCategory2, groupsCategory3, groupsCategory6, groupsCategory7, groupsCategory8,
                groupsCategory9, groupsCategory10, groupsCategory11, groupsCategory12, groupsCategory13, groupsCategory14)
                .zip(ids).forEach { (groups, id) -> groups.value = TreeMap(mapOf("$id" to TreeSet<Channel>())) }
        }
        ids.forEach { assertEquals(setOf("$it"), DataRepository.getGroupsByCategory(it)!!.keys) }
        listOf(0L, 4L, 5L, 15L, null).forEach { assertNull(DataRepository.getGroupsByCategory(it)) }
    }

    @Test
    fun groupingsKeyByUpperCasedFirstLetterOrByGroupTitle() {
        val items = listOf(Channel(groupTitle = "News", itemName = "beta", itemUrl = "1"),
            Channel(groupTitle = "Sport", itemName = "Ball", itemUrl = "2"), Channel(groupTitle = "News", itemName = "Alpha", itemUrl = "3"))
        // beta is keyed under B together with Ball, and Alpha alone under A; the Sport group plays
        // no part in this keying.
        val byLetter = DialogUtils.groupByFirstLetter(items)
        assertEquals(listOf("A", "B"), byLetter.keys.toList())
        assertEquals(listOf("Ball", "beta"), byLetter["B"]!!.map { it.itemName })
        // Grouped by groupTitle instead, both News items share one key, with Alpha before beta.
        val byGroup = DialogUtils.groupByTitle(items)
        assertEquals(listOf("News", "Sport"), byGroup.keys.toList())
        assertEquals(listOf("Alpha", "beta"), byGroup["News"]!!.map { it.itemName })
    }

    @Test
    fun storedItemsKeepTheirFlagsBlockedOnesLeaveTheBasicListAndTypesAreSeeded() {
        // Points the repository at the test context's database before any insert.
        DataRepository.mDatabase = AppDatabase.getInstance(context)
        val marked = Channel(groupTitle = "News", itemName = "Alpha", itemUrl = "u", type = 0, isFavorite = true, isParent = true)
        val blocked = Channel(groupTitle = "News", itemName = "Beta", itemUrl = "b", type = 0, isBlocked = true)
        runBlocking { InsertAllCoroutine(listOf(marked, blocked))() }
        // Re-inserting Alpha with default flags must not clear the favourite and parent flags that
        // are already stored.
        runBlocking { InsertAllCoroutine(listOf(Channel(groupTitle = "News", itemName = "Alpha", itemUrl = "u", type = 0)))() }
        // Queried on the IO dispatcher because Room rejects main-thread queries by default;
        // single() requires exactly one row, so the blocked Beta must be absent here.
        val stored = runBlocking(Dispatchers.IO) { DataRepository.getDatabase().itemDao().getEntities(0, 0) }.single()
        assertTrue(stored.isFavorite && stored.isParent)
        // Seeding runs asynchronously, so the three type names are polled until they appear in id
        // order.
        waitFor("item types seeded") {
            runBlocking(Dispatchers.IO) {
                DataRepository.getDatabase().openHelper.readableDatabase.query("SELECT name FROM item_type ORDER BY id").use { cursor ->
                    generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
                }
            } == listOf("CHANNEL", "VIDEO", "AUDIO")
        }
    }
}
