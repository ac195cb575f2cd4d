/*
 * Maps Channel objects to and from the items table with Room's helper classes. The constructor
 * builds the write side once: an insert adapter, an update adapter keyed by item_name and
 * item_url, and a shared DELETE statement. Inserts and updates both bind through bindChannel, so
 * parameters 1 to 11 mean the same columns in both. Reads take a pooled RoomSQLiteQuery, run it
 * with DBUtil.query and map the rows. Every DAO method here first asserts that it is not inside a
 * suspending transaction, because each one blocks the calling thread.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The items table behind AppDatabase.itemDao(). DataRepository reads {@link #db} and
 * {@link #updateAdapter} directly.
 */
public final class ItemDaoImpl implements ItemDao {

    public final RoomDatabase db;

    private final EntityInsertionAdapter<Channel> insertionAdapter;

    /**
     * Updates the one items row whose key (item_name, item_url) matches the item.
     */
    public final EntityDeletionOrUpdateAdapter<Channel> updateAdapter;

    /**
     * One compiled DELETE is reused across calls, so each use must acquire it and later release
     * it.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public ItemDaoImpl(RoomDatabase db) {
        this.db = db;
        // IGNORE: a row already stored under the same name and URL keeps the flags the user set.
        this.insertionAdapter = new EntityInsertionAdapter<Channel>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `items` (`group_num`,`group_id`,`tvg_name`,`tvg_logo`,`group_title`,`item_name`,`item_url`,`item_type`,`is_favorite`,`is_blocked`,`is_parent`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel value) {
                bindChannel(stmt, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Channel>(db) {
            @Override
            public String createQuery() {
                // SET takes parameters 1 to 11 from bindChannel, and WHERE takes 12 and 13 from
                // the same object's name and URL. A row is found only by the name and URL the
                // object holds now. OR ABORT stops the statement on a constraint violation.
                return "UPDATE OR ABORT `items` SET `group_num` = ?,`group_id` = ?,`tvg_name` = ?,`tvg_logo` = ?,`group_title` = ?,`item_name` = ?,`item_url` = ?,`item_type` = ?,`is_favorite` = ?,`is_blocked` = ?,`is_parent` = ? WHERE `item_name` = ? AND `item_url` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel value) {
                bindChannel(stmt, value);
                // These come after the eleven parameters that bindChannel has already filled.
                stmt.bindString(12, value.getItemName());
                stmt.bindString(13, value.getItemUrl());
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM items";
            }
        };
    }

    // Binds the eleven columns in table order to the parameters 1 to 11.
    static void bindChannel(SupportSQLiteStatement stmt, Channel value) {
        // Only columns 1 to 4 get a null check and bind NULL. Group title, name and URL are bound
        // directly, so the Channel must supply them.
        if (value.getChannelNumber() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelNumber());
        }
        if (value.getTvgId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTvgId());
        }
        if (value.getTvgName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getTvgName());
        }
        if (value.getTvgLogo() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getTvgLogo());
        }
        stmt.bindString(5, value.getGroupTitle());
        stmt.bindString(6, value.getItemName());
        stmt.bindString(7, value.getItemUrl());
        // The type is stored as its int, for example 1 for VIDEO under MediaType's ordinals.
        stmt.bindLong(8, value.getType());
        // Booleans are stored as 1 or 0, and the read methods treat any nonzero value as true.
        stmt.bindLong(9, value.isFavorite() ? 1 : 0);
        stmt.bindLong(10, value.isBlocked() ? 1 : 0);
        stmt.bindLong(11, value.isParent() ? 1 : 0);
    }

    @Override
    public void insertAll(List<Channel> items) {
        db.assertNotSuspendingTransaction();
        // The whole list goes into one transaction, so if an insert throws, none of the rows stay.
        // Rows skipped by IGNORE do not abort the batch, and an empty list commits nothing.
        db.beginTransaction();
        try {
            insertionAdapter.insert(items);
            // Only when this is marked does endTransaction commit; without it, endTransaction
            // rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts and is returned in finally, even if
        // the delete throws.
        final SupportSQLiteStatement stmt = preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            // The number of deleted rows is returned but not used.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public int hasData() {
        // The query takes no parameters, so it is acquired with a bind count of 0.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM items", 0);
        db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            final int result;
            // The result is the row count, not a flag; an empty table gives 0. The else branch
            // covers a cursor with no rows.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<Channel> getEntities(int itemType, int isBlocked) {
        // isBlocked is compared as an int, so pass 1 for blocked rows and 0 for the others. The
        // result is sorted by group title and then by item name.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM items where item_type = ? and is_blocked = ? ORDER BY group_title, item_name", 2);
        statement.bindLong(1, itemType);
        statement.bindLong(2, isBlocked);
        db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Columns are looked up by name, so their order in SELECT * does not matter. A missing
            // column throws IllegalArgumentException.
            final int groupNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_num");
            final int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
            final int tvgNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_name");
            final int tvgLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tvg_logo");
            final int groupTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_title");
            final int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
            final int itemUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_url");
            final int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
            final int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
            final int isBlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked");
            final int isParentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_parent");
            // The row count is known before the loop, so the list is sized to hold every row at
            // once.
            final List<Channel> result = new ArrayList<Channel>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the order of the Channel constructor, and the three flags are
                // read as nonzero ints.
                result.add(new Channel(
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
                        cursor.getInt(isParentIndex) != 0));
            }
            return result;
        } finally {
            // The cursor is closed and the pooled statement released even when mapping throws.
            cursor.close();
            statement.release();
        }
    }
}
