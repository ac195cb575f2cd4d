/*
 * Runs three independent reads of the items table from a CoroutineScope, one launch per item type,
 * so a single call starts all three and returns nothing. Each launch acquires a pooled Room
 * statement, binds the type and the is_parent flag, and reads rows through a blocking cursor. It
 * turns each row into a Channel and always closes the cursor and releases the statement in
 * finally. Each list goes through DialogUtils.groupByFirstLetter and is posted to one of three
 * DataRepository holders. The launches share only the database, so the order in which they finish
 * is not fixed.
 */
package app.data.favorites

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.favorites.DataRepository.getDatabase
import app.data.favorites.DataRepository.groupsCategory12
import app.data.favorites.DataRepository.groupsCategory13
import app.data.favorites.DataRepository.groupsCategory14
import app.db.entity.Channel
import app.util.dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Loads the items with is_parent = 1 for item types 0, 1 and 2, each in its own coroutine,
// and posts each result grouped to its own live data.
internal fun CoroutineScope.loadBlocked() {
    // This launch handles item type 0 and feeds groupsCategory12; launch returns at once, so the
    // next two blocks start without waiting for it.
    launch {
        val db = getDatabase()
        // The argument 2 must match the number of ? placeholders; the ORDER BY hands rows to the
        // grouping already sorted by group_title, then item_name.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM items where item_type = ? and is_parent = ? ORDER BY group_title, item_name",
            2
        )
        // Bind indexes start at 1, so this fills the first placeholder: item_type = 0.
        query.bindLong(1, 0)
        query.bindLong(2, 1)
        // The query below runs without suspending, so Room checks first that no suspending
        // transaction is open here and throws if one is.
        db.assertNotSuspendingTransaction()
        // Passing false means the live cursor is used, not a copy, and null means the read cannot
        // be cancelled; the coroutine's thread stays blocked until the rows are read.
        val cursor: Cursor = DBUtil.query(db, query, false, null)
        val items = try {
            // Column indexes are looked up once, before the loop; a missing column throws, and
            // finally still closes the cursor.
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
            // The row count is only the starting capacity; no rows gives an empty list, which is
            // still grouped and posted.
            val list = ArrayList<Channel>(cursor.count)
            // getString returns null for a SQL NULL, and each flag turns into true for any nonzero
            // value; for example, an is_blocked of 2 reads as true.
            while (cursor.moveToNext()) {
                list.add(
                    Channel(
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
                        cursor.getInt(isParentIndex) != 0
                    )
                )
            }
            // The list is the value of the try expression and becomes items.
            list
        } finally {
            // Runs on success and on any exception from the column lookups or row reads; the
            // cursor is closed before the statement goes back to the pool.
            cursor.close()
            query.release()
        }
        // The grouping runs on this coroutine's thread, after the cursor is closed.
        groupsCategory12.postValue(DialogUtils.groupByFirstLetter(items))
    }


    // Same steps as the first block, but for item type 1 and groupsCategory13; any change to the
    // SQL or the row mapping has to be made in all three blocks.
    launch {
        val db = getDatabase()
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM items where item_type = ? and is_parent = ? ORDER BY group_title, item_name",
            2
        )
        // item_type = 1 here; the second bind keeps is_parent = 1.
        query.bindLong(1, 1)
        query.bindLong(2, 1)
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(db, query, false, null)
        val items = try {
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
            val list = ArrayList<Channel>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    Channel(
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
                        cursor.getInt(isParentIndex) != 0
                    )
                )
            }
            list
        } finally {
            // Closed and released on every path, as in the first block.
            cursor.close()
            query.release()
        }
        // This is the only holder that receives item type 1 rows.
        groupsCategory13.postValue(DialogUtils.groupByFirstLetter(items))
    }


    // Third copy, for item type 2 and groupsCategory14.
    launch {
        val db = getDatabase()
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM items where item_type = ? and is_parent = ? ORDER BY group_title, item_name",
            2
        )
        // item_type = 2 here; the second bind keeps is_parent = 1.
        query.bindLong(1, 2)
        query.bindLong(2, 1)
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(db, query, false, null)
        val items = try {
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
            // As before, an empty result still reaches the post below.
            val list = ArrayList<Channel>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    Channel(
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
                        cursor.getInt(isParentIndex) != 0
                    )
                )
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Item type 2 rows are posted only here.
        groupsCategory14.postValue(DialogUtils.groupByFirstLetter(items))
    }


}
