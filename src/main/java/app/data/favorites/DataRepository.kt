/*
 * Keeps a process-wide set of observable item groupings, each a TreeMap from a String key to a
 * TreeSet of Channel rows, held in twelve MutableLiveData fields numbered 1–3 and 6–14. loadAll
 * starts independent GlobalScope coroutines that fill these fields. The blocked-item block here
 * queries the items table three times, maps each cursor row to a Channel, groups the list with
 * DialogUtils.instance.groupByFirstLetter and posts the result. updateItem writes one Channel
 * inside a transaction and then relaunches most of the same loads so observers get fresh
 * groupings. mDatabase must be assigned before any load or update runs.
 */
package app.data.favorites

import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil
import app.db.dao.ItemDaoImpl
import app.db.entity.Channel
import app.util.dialog.DialogUtils
import com.drasavan.liveiptv.core.db.AppDatabase
import java.util.TreeMap
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataRepository {

    /**
     * Categories 4 and 5 have no field. Each field holds null until its first postValue, and
     * observers see only the latest posted map.
     */
    val groupsCategory1 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory2 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory3 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory6 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory7 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory8 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory9 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory10 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory11 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory12 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory13 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory14 = MutableLiveData<TreeMap<String, TreeSet<Channel>>>()


    /**
     * Must be set before loadAll, updateItem or getDatabase is called; reading it earlier throws
     * UninitializedPropertyAccessException from the lateinit check.
     */
    lateinit var mDatabase: AppDatabase

    fun getDatabase() = mDatabase

    /**
     * These accessors hand out the MutableLiveData objects themselves, so callers can observe them
     * or post into them directly.
     */
    fun getChannels() = groupsCategory1
    fun getVideos() = groupsCategory2
    fun getAudios() = groupsCategory3
    val favoriteChannels get() = groupsCategory6
    val favoriteVideos get() = groupsCategory7
    val favoriteAudios get() = groupsCategory8
    fun getBlockedChannels() = groupsCategory9
    fun getBlockedVideos() = groupsCategory10
    fun getBlockedAudios() = groupsCategory11
    val parentChannels get() = groupsCategory12
    val parentVideos get() = groupsCategory13
    val parentAudios get() = groupsCategory14

    /**
     * Returns the current snapshot, not the LiveData. For example, 10L yields
     * groupsCategory10.value, while 4L, 5L or a null id fall to the else branch and give null. A
     * known id also gives null until its first load has posted.
     */
    fun getGroupsByCategory(categoryId:Long?):TreeMap<String, TreeSet<Channel>>? {
        return when {
            categoryId == 1L -> groupsCategory1.value
            categoryId == 2L -> groupsCategory2.value
            categoryId == 3L -> groupsCategory3.value
            categoryId == 6L -> groupsCategory6.value
            categoryId == 7L -> groupsCategory7.value
            categoryId == 8L -> groupsCategory8.value
            categoryId == 12L -> groupsCategory12.value
            categoryId == 13L -> groupsCategory13.value
            categoryId == 14L -> groupsCategory14.value
            categoryId == 9L -> groupsCategory9.value
            categoryId == 10L -> groupsCategory10.value
            categoryId == 11L -> groupsCategory11.value
            else -> null

        }
    }

    /**
     * Starts four coroutines with no ordering between them. Each posts to its own fields whenever
     * it finishes, so categories may fill in any order. Being on GlobalScope, none is tied to a
     * caller's lifecycle.
     */
    fun loadAll(){

        // Constructs LoadBasicAsyncCoroutine with this coroutine's scope and invokes the result at
        // once.
        GlobalScope.launch(loadDispatcher) { LoadBasicAsyncCoroutine(this)() }
        GlobalScope.launch(Dispatchers.IO) { loadFavorites() }
        // loadParentAsync returns a lambda with a CoroutineScope receiver. When it is passed as
        // the block, its three inner launches become children of this job and inherit
        // Dispatchers.IO, so the three queries run concurrently.
        GlobalScope.launch(Dispatchers.IO, block = loadParentAsync())
        GlobalScope.launch(Dispatchers.IO) { loadBlocked() }

    }

    // Loads the blocked items of item types 0, 1 and 2 into categories 9, 10 and 11
    private fun loadParentAsync(): suspend CoroutineScope.() -> Unit = {
        launch {
            // The cast exposes the db and updateAdapter fields of ItemDaoImpl; it throws
            // ClassCastException if itemDao() returns another implementation.
            val dao = mDatabase.itemDao() as ItemDaoImpl
            // Acquires a pooled statement sized for two arguments; it must be handed back with
            // release() in the finally block below.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM items where item_type = ? and is_blocked = ? ORDER BY group_title, item_name", 2)
            // Bind indexes are 1-based: index 1 is item_type (0 here) and index 2 is is_blocked (1
            // selects blocked rows).
            query.bindLong(1, 0)
            query.bindLong(2, 1)
            // Room's guard that throws IllegalStateException when a suspending transaction is
            // active on this thread, where this blocking query is not allowed.
            dao.db.assertNotSuspendingTransaction()
            // false means the cursor is not copied into memory first, and null passes no
            // cancellation signal, so the cursor stays open until it is closed below.
            val cursor = DBUtil.query(dao.db, query, false, null)
            val items = try {
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                // A missing column throws IllegalArgumentException, and the finally block still
                // cleans up.
                val groupNumIndex = getColumnIndexOrThrow(cursor, "group_num")
                val groupIdIndex = getColumnIndexOrThrow(cursor, "group_id")
                val tvgNameIndex = getColumnIndexOrThrow(cursor, "tvg_name")
                val tvgLogoIndex = getColumnIndexOrThrow(cursor, "tvg_logo")
                val groupTitleIndex = getColumnIndexOrThrow(cursor, "group_title")
                val itemNameIndex = getColumnIndexOrThrow(cursor, "item_name")
                val itemUrlIndex = getColumnIndexOrThrow(cursor, "item_url")
                val itemTypeIndex = getColumnIndexOrThrow(cursor, "item_type")
                val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")
                val isBlockedIndex = getColumnIndexOrThrow(cursor, "is_blocked")
                val isParentIndex = getColumnIndexOrThrow(cursor, "is_parent")
                // cursor.count presizes the list to the row count. An empty result gives an empty
                // list, which is still grouped and posted.
                val list = ArrayList<Channel>(cursor.count)
                while (cursor.moveToNext()) {
                    // Integer flag columns become booleans by comparing with 0, so any nonzero
                    // stored value counts as true.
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
                // The try expression yields the list as its value, so items is assigned only when
                // every row mapped without throwing.
                list
            } finally {
                // Closing and releasing in finally runs even when a lookup throws, so neither the
                // cursor nor the pooled statement is left open.
                cursor.close()
                query.release()
            }
            // postValue is used because this runs off the main thread. The map reaches observers
            // on the main thread, and if several posts arrive before that happens, only the last
            // is delivered.
            groupsCategory9.postValue(
                    DialogUtils.instance.groupByFirstLetter(items)
            )
        }

        launch {
            // Each block repeats the full read so the three run independently. A change to the
            // column set or to the Channel constructor must be made in all three.
            val dao = mDatabase.itemDao() as ItemDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM items where item_type = ? and is_blocked = ? ORDER BY group_title, item_name", 2)
            query.bindLong(1, 1)
            query.bindLong(2, 1)
            dao.db.assertNotSuspendingTransaction()
            val cursor = DBUtil.query(dao.db, query, false, null)
            val items = try {
                val groupNumIndex = getColumnIndexOrThrow(cursor, "group_num")
                val groupIdIndex = getColumnIndexOrThrow(cursor, "group_id")
                val tvgNameIndex = getColumnIndexOrThrow(cursor, "tvg_name")
                val tvgLogoIndex = getColumnIndexOrThrow(cursor, "tvg_logo")
                val groupTitleIndex = getColumnIndexOrThrow(cursor, "group_title")
                val itemNameIndex = getColumnIndexOrThrow(cursor, "item_name")
                val itemUrlIndex = getColumnIndexOrThrow(cursor, "item_url")
                val itemTypeIndex = getColumnIndexOrThrow(cursor, "item_type")
                val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")
                val isBlockedIndex = getColumnIndexOrThrow(cursor, "is_blocked")
                val isParentIndex = getColumnIndexOrThrow(cursor, "is_parent")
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
            groupsCategory10.postValue(
                    DialogUtils.instance.groupByFirstLetter(items)
            )
        }


        launch {
            val dao = mDatabase.itemDao() as ItemDaoImpl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM items where item_type = ? and is_blocked = ? ORDER BY group_title, item_name", 2)
            query.bindLong(1, 2)
            query.bindLong(2, 1)
            dao.db.assertNotSuspendingTransaction()
            val cursor = DBUtil.query(dao.db, query, false, null)
            val items = try {
                val groupNumIndex = getColumnIndexOrThrow(cursor, "group_num")
                val groupIdIndex = getColumnIndexOrThrow(cursor, "group_id")
                val tvgNameIndex = getColumnIndexOrThrow(cursor, "tvg_name")
                val tvgLogoIndex = getColumnIndexOrThrow(cursor, "tvg_logo")
                val groupTitleIndex = getColumnIndexOrThrow(cursor, "group_title")
                val itemNameIndex = getColumnIndexOrThrow(cursor, "item_name")
                val itemUrlIndex = getColumnIndexOrThrow(cursor, "item_url")
                val itemTypeIndex = getColumnIndexOrThrow(cursor, "item_type")
                val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")
                val isBlockedIndex = getColumnIndexOrThrow(cursor, "is_blocked")
                val isParentIndex = getColumnIndexOrThrow(cursor, "is_parent")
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
            groupsCategory11.postValue(
                    DialogUtils.instance.groupByFirstLetter(items)
            )
        }
    }

    /**
     * Returns at once, and the write and reloads happen later on IO threads. Callers must not
     * expect the LiveData fields to reflect the change when this returns.
     */
    fun updateItem(item: Channel){
        GlobalScope.launch(Dispatchers.IO){
            // This inner launch is a child of the outer job, so a failure here also cancels that
            // outer job.
            launch {
                val dao = mDatabase.itemDao() as ItemDaoImpl
                dao.db.assertNotSuspendingTransaction()
                // The write runs inside an explicit transaction. setTransactionSuccessful marks it
                // for commit, and endTransaction in finally commits or, if handle threw first,
                // rolls back.
                dao.db.beginTransaction()
                try {
                    // If the write throws, the exception escapes and the reloads below never
                    // start.
                    dao.updateAdapter.handle(item)
                    dao.db.setTransactionSuccessful()
                } finally {
                    dao.db.endTransaction()
                }
                // The reloads start only after endTransaction, so their queries read the committed
                // row. They are launched on GlobalScope rather than as children, so they are not
                // cancelled with this job. The loadDispatcher job from loadAll is not rerun here.
                GlobalScope.launch(Dispatchers.IO) { loadFavorites() }
                GlobalScope.launch(Dispatchers.IO, block = loadParentAsync())
                GlobalScope.launch(Dispatchers.IO) { loadBlocked() }
            }
        }
    }


}
