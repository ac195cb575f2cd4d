package app.iptv.main.core

import app.db.dao.ItemDaoImpl
import app.db.entity.Channel
import app.util.dialog.DialogUtils
import com.drasavan.liveiptv.core.db.AppDatabase
import app.pager.p
import e.w.i_2
import e.w.m.b
import java.util.TreeMap
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataRepository {

    val groupsCategory1 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory2 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory3 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory6 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory7 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory8 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory9 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory10 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory11 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory12 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory13 = p<TreeMap<String, TreeSet<Channel>>>()
    val groupsCategory14 = p<TreeMap<String, TreeSet<Channel>>>()


    lateinit var mDatabase: AppDatabase



    /**
     * Only the twelve ids below map to a grouping. Ids 4 and 5, any other id and a null id all
     * return null, so callers must handle null. Each branch is an exact match, so the order of the
     * branches does not matter.
     */
    fun getGroupsByCategory(categoryId:Long?):TreeMap<String, TreeSet<Channel>>? {
        return when {
            categoryId == 1L -> groupsCategory1.d()
            categoryId == 2L -> groupsCategory2.d()
            categoryId == 3L -> groupsCategory3.d()
            categoryId == 6L -> groupsCategory6.d()
            categoryId == 7L -> groupsCategory7.d()
            categoryId == 8L -> groupsCategory8.d()
            categoryId == 12L -> groupsCategory12.d()
            categoryId == 13L -> groupsCategory13.d()
            categoryId == 14L -> groupsCategory14.d()
            categoryId == 9L -> groupsCategory9.d()
            categoryId == 10L -> groupsCategory10.d()
            categoryId == 11L -> groupsCategory11.d()
            else -> null

        }
    }

    /**
     * The four loads run as separate coroutines on the IO dispatcher with no ordering between
     * them, so any grouping may become available before the others.
     */
    fun loadAll(){

        GlobalScope.launch(Dispatchers.IO, block = LoadBasicAsyncCoroutine())
        GlobalScope.launch(Dispatchers.IO, block = LoadFavoritesAsync())
        GlobalScope.launch(Dispatchers.IO, block = loadParentAsync())
        GlobalScope.launch(Dispatchers.IO, block = LoadBlockedCoroutine())

    }

    // Loads the blocked items of item types 0, 1 and 2 into categories 9, 10 and 11
    private fun loadParentAsync(): suspend CoroutineScope.() -> Unit = {
        launch {
            val dao = mDatabase.itemDao() as ItemDaoImpl
            // Rows come back sorted by group title and then by item name, and the list keeps that
            // order for the grouping step. Only the item_type value differs between the three
            // loads below, while the is_blocked value stays 1.
            val query = i_2.d("SELECT * FROM items where item_type = ? and is_blocked = ? ORDER BY group_title, item_name", 2)
            query.i(1, 0)
            query.i(2, 1)
            dao.db.b()
            val cursor = b.c(dao.db, query, false, null)
            val items = try {
                val groupNumIndex = e.u.a.q0(cursor, "group_num")
                val groupIdIndex = e.u.a.q0(cursor, "group_id")
                val tvgNameIndex = e.u.a.q0(cursor, "tvg_name")
                val tvgLogoIndex = e.u.a.q0(cursor, "tvg_logo")
                val groupTitleIndex = e.u.a.q0(cursor, "group_title")
                val itemNameIndex = e.u.a.q0(cursor, "item_name")
                val itemUrlIndex = e.u.a.q0(cursor, "item_url")
                val itemTypeIndex = e.u.a.q0(cursor, "item_type")
                val isFavoriteIndex = e.u.a.q0(cursor, "is_favorite")
                val isBlockedIndex = e.u.a.q0(cursor, "is_blocked")
                val isParentIndex = e.u.a.q0(cursor, "is_parent")
                // The list is presized to the row count so it does not need to grow while rows are
                // read.
                val list = ArrayList<Channel>(cursor.count)
                while (cursor.moveToNext()) {
                    // Flag columns become booleans by comparing with 0, so any nonzero stored
                    // value reads as true.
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
                // This runs even if reading a row throws, so the cursor is closed on every path.
                // Grouping below only ever works on the finished list, never on an open cursor.
                cursor.close()
                query.o()
            }
            // An empty result still reaches this call with an empty list.
            groupsCategory9.k(
                    DialogUtils.instance.groupByFirstLetter(items)
            )
        }

        launch {
            // This is the same load as above, but for item type 1, and it feeds category 10.
            val dao = mDatabase.itemDao() as ItemDaoImpl
            val query = i_2.d("SELECT * FROM items where item_type = ? and is_blocked = ? ORDER BY group_title, item_name", 2)
            query.i(1, 1)
            query.i(2, 1)
            dao.db.b()
            val cursor = b.c(dao.db, query, false, null)
            val items = try {
                val groupNumIndex = e.u.a.q0(cursor, "group_num")
                val groupIdIndex = e.u.a.q0(cursor, "group_id")
                val tvgNameIndex = e.u.a.q0(cursor, "tvg_name")
                val tvgLogoIndex = e.u.a.q0(cursor, "tvg_logo")
                val groupTitleIndex = e.u.a.q0(cursor, "group_title")
                val itemNameIndex = e.u.a.q0(cursor, "item_name")
                val itemUrlIndex = e.u.a.q0(cursor, "item_url")
                val itemTypeIndex = e.u.a.q0(cursor, "item_type")
                val isFavoriteIndex = e.u.a.q0(cursor, "is_favorite")
                val isBlockedIndex = e.u.a.q0(cursor, "is_blocked")
                val isParentIndex = e.u.a.q0(cursor, "is_parent")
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
                query.o()
            }
            groupsCategory10.k(
                    DialogUtils.instance.groupByFirstLetter(items)
            )
        }


        launch {
            // This is the same load as above, but for item type 2, and it feeds category 11.
            val dao = mDatabase.itemDao() as ItemDaoImpl
            val query = i_2.d("SELECT * FROM items where item_type = ? and is_blocked = ? ORDER BY group_title, item_name", 2)
            query.i(1, 2)
            query.i(2, 1)
            dao.db.b()
            val cursor = b.c(dao.db, query, false, null)
            val items = try {
                val groupNumIndex = e.u.a.q0(cursor, "group_num")
                val groupIdIndex = e.u.a.q0(cursor, "group_id")
                val tvgNameIndex = e.u.a.q0(cursor, "tvg_name")
                val tvgLogoIndex = e.u.a.q0(cursor, "tvg_logo")
                val groupTitleIndex = e.u.a.q0(cursor, "group_title")
                val itemNameIndex = e.u.a.q0(cursor, "item_name")
                val itemUrlIndex = e.u.a.q0(cursor, "item_url")
                val itemTypeIndex = e.u.a.q0(cursor, "item_type")
                val isFavoriteIndex = e.u.a.q0(cursor, "is_favorite")
                val isBlockedIndex = e.u.a.q0(cursor, "is_blocked")
                val isParentIndex = e.u.a.q0(cursor, "is_parent")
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
                query.o()
            }
            groupsCategory11.k(
                    DialogUtils.instance.groupByFirstLetter(items)
            )
        }
    }

    fun updateItem(item: Channel){
        // The inner launch is a child of this IO coroutine, so it also runs on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO){
            launch {
                val dao = mDatabase.itemDao() as ItemDaoImpl
                dao.db.b()
                dao.db.c()
                // The call in finally runs whether the write succeeds or throws.
                try {
                    val adapter = dao.updateAdapter
                    val statement = adapter.a()
                    try {
                        adapter.d(statement, item)
                        statement.a()
                    } catch (error: Throwable) {
                        // The statement is handed back before rethrowing, so the exception still
                        // escapes. When that happens, the reloads below never start.
                        adapter.c(statement)
                        throw error
                    }
                    // hand the statement back to the adapter
                    if (statement === adapter.c) {
                        adapter.a_4.set(false)
                    }
                    // This is reached only when the write did not throw.
                    dao.db.l()
                } finally {
                    dao.db.g()
                }
                // The reloads start only after the write and its finally have completed. The basic
                // load from LoadBasicAsyncCoroutine is not rerun here, so that grouping is not
                // refreshed by an update.
                GlobalScope.launch(Dispatchers.IO, block = LoadFavoritesAsync())
                GlobalScope.launch(Dispatchers.IO, block = loadParentAsync())
                GlobalScope.launch(Dispatchers.IO, block = LoadBlockedCoroutine())
            }
        }
    }


}
