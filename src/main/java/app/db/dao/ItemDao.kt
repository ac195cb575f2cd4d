package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.Channel

/**
 * Reads and writes the items table; item types are inserted through itemTypeDao.
 */
@Dao
interface ItemDao {
    // A row with the same item_name and item_url is kept as it is, with the flags the user set.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(items: List<Channel>)

    @Query("DELETE FROM items")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM items")
    fun hasData(): Int

    @Query("SELECT * FROM items where item_type = :itemType and is_blocked = :isBlocked ORDER BY group_title, item_name")
    fun getEntities(itemType: Int, isBlocked: Int): List<Channel>
}
