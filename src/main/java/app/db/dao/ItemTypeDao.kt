package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.db.entity.ItemType

/**
 * Inserts the item types (item_type rows); the items themselves go through itemDao.
 */
@Dao
interface ItemTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllItemTypes(itemTypes: List<ItemType>)
}
