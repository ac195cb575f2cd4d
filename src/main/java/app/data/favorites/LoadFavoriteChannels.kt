/*
 * Loads favourited rows whose item_type is 0 with the same blocking query and row mapping as the
 * other favourites loaders, then posts the grouped list to groupsCategory6. Rows arrive sorted by
 * group_title and then item_name, which is the order DialogUtils.groupByTitle receives. All column
 * indexes are looked up once, before the row loop, so each row is read by index.
 */
package app.data.favorites

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.db.entity.Channel
import app.util.dialog.DialogUtils

// Reads the favourite items of item type 0 and publishes them grouped.
fun loadFavoriteChannels() {
    val database = DataRepository.getDatabase()
    // acquire takes a pooled statement sized for two bind arguments, and release below returns it
    // to the pool.
    val statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM items where item_type = ? and is_favorite = ? ORDER BY group_title, item_name", 2)
    // Slot 1 (item_type) is 0 and slot 2 (is_favorite) is 1; the slot numbers start at 1.
    statement.bindLong(1, 0)
    statement.bindLong(2, 1)
    // Room refuses a blocking query on a thread that is inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    val cursor = DBUtil.query(database, statement, false, null)
    val its = try {
        val groupNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_num")
        val groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id")
        val tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name")
        val tvgLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_logo")
        val groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title")
        val itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name")
        val itemUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_url")
        val itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_type")
        val isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite")
        val isBlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked")
        val isParentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_parent")
        // The capacity comes from cursor.count; an empty result still posts an empty grouping.
        val list = ArrayList<Channel>(cursor.count)
        while (cursor.moveToNext()) {
            list.add(Channel(
                cursor.getString(groupNumIndex),
                cursor.getString(groupIdIndex),
                cursor.getString(tvgNameIndex),
                cursor.getString(tvgLogoIndex),
                cursor.getString(groupTitleIndex),
                cursor.getString(itemNameIndex),
                cursor.getString(itemUrlIndex),
                cursor.getInt(itemTypeIndex),
                cursor.getInt(isFavoriteIndex) != 0,
                cursor.getInt(isBlockedIndex) != 0,
                cursor.getInt(isParentIndex) != 0))
        }
        list
    } finally {
        // Both steps run even if a column lookup throws, so neither the cursor nor the pooled
        // statement is left open.
        cursor.close()
        statement.release()
    }

    DataRepository.groupsCategory6.postValue(DialogUtils.groupByTitle(its))
}
