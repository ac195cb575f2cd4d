/*
 * Writes item_type rows through one insertion adapter compiled in the constructor.
 * insertAllItemTypes runs the whole batch in a single transaction.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.ItemType;

import java.util.List;

/**
 * The item_type table behind AppDatabase.itemTypeDao().
 */
public final class ItemTypeDaoImpl implements ItemTypeDao {

    private final RoomDatabase db;

    private final EntityInsertionAdapter<ItemType> insertionAdapter;

    public ItemTypeDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<ItemType>(db) {
            @Override
            public String createQuery() {
                // On a conflicting key the old row is replaced, so seeding the same types twice
                // leaves one row for each key.
                return "INSERT OR REPLACE INTO `item_type` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemType value) {
                // The type id fills parameter 1 and the name fills parameter 2.
                stmt.bindLong(1, value.getTypeId());
                stmt.bindString(2, value.getItemTypeName());
            }
        };
    }

    @Override
    public void insertAllItemTypes(List<ItemType> itemTypes) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // If any insert throws, the transaction rolls back and no row of the batch is kept.
        try {
            insertionAdapter.insert(itemTypes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
