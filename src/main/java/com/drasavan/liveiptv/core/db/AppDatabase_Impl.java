/*
 * Implements a Room database with two tables, items and item_type, at schema version 1.
 * createOpenHelper wraps a SchemaDelegate in a RoomOpenHelper, which calls the delegate to create,
 * validate and open the schema. onOpen stores the database and starts the invalidation tracker,
 * which watches both tables. The DAOs are created on first use and cached per instance.
 * clearAllTables empties both tables inside one transaction and then compacts the file.
 */
package com.drasavan.liveiptv.core.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.ItemDao;
import app.db.dao.ItemDaoImpl;
import app.db.dao.ItemTypeDao;
import app.db.dao.ItemTypeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile, so the unlocked first read in itemDao sees a fully built instance published by
     * another thread.
     */
    public volatile ItemDao _itemDao;

    public volatile ItemTypeDao _itemTypeDao;

    /**
     * Receives the schema version from createOpenHelper, which passes 1.
     */
    class SchemaDelegate extends RoomOpenHelper.Delegate {
        SchemaDelegate(int version) {
            super(version);
        }

        /**
         * The items key is (item_name, item_url), so a second row with the same name and URL
         * conflicts with the first. The hash written to row 42 must equal the identity hash given
         * to the open helper in createOpenHelper.
         */
        @Override
        public void createAllTables(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `items` (`group_num` TEXT, `group_id` TEXT, `tvg_name` TEXT, `tvg_logo` TEXT, `group_title` TEXT NOT NULL, `item_name` TEXT NOT NULL, `item_url` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, `is_parent` INTEGER NOT NULL, PRIMARY KEY(`item_name`, `item_url`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `item_type` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7e3add79a81836415d1418d2ee249d1')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase database) {
            // Tables are dropped first; after that, each registered callback is only null-checked
            // and none of its methods is called.
            database.execSQL("DROP TABLE IF EXISTS `items`");
            database.execSQL("DROP TABLE IF EXISTS `item_type`");
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase database) {
            // Runs each registered callback's onCreate in list order; a null list skips them all.
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                }
            }
        }

        /**
         * mDatabase is set before internalInitInvalidationTracker and the callbacks run, so they
         * see the opened database.
         */
        @Override
        public void onOpen(SupportSQLiteDatabase database) {
            AppDatabase_Impl.this.mDatabase = database;
            AppDatabase_Impl.this.internalInitInvalidationTracker(database);
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase database) {
            // Drops any FTS sync triggers before a migration runs; onPostMigrate does nothing
            // afterwards.
            DBUtil.dropFtsSyncTriggers(database);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            HashMap<String, TableInfo.Column> hashMap = new HashMap<>(11);
            hashMap.put("group_num", new TableInfo.Column("group_num", "TEXT", false, 0, null, 1));
            hashMap.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
            hashMap.put("tvg_name", new TableInfo.Column("tvg_name", "TEXT", false, 0, null, 1));
            hashMap.put("tvg_logo", new TableInfo.Column("tvg_logo", "TEXT", false, 0, null, 1));
            hashMap.put("group_title", new TableInfo.Column("group_title", "TEXT", true, 0, null, 1));
            // Primary-key positions 1 and 2 for item_name and item_url must follow the PRIMARY
            // KEY(item_name, item_url) order used in createAllTables; 0 marks a column outside the
            // key.
            hashMap.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 1, null, 1));
            hashMap.put("item_url", new TableInfo.Column("item_url", "TEXT", true, 2, null, 1));
            hashMap.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1));
            hashMap.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
            hashMap.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", true, 0, null, 1));
            hashMap.put("is_parent", new TableInfo.Column("is_parent", "INTEGER", true, 0, null, 1));
            // Empty sets: this table declares no foreign keys and no indices.
            TableInfo expectedItems = new TableInfo("items", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo existingItems = TableInfo.read(database, "items");
            if (!expectedItems.equals(existingItems)) {
                return new RoomOpenHelper.ValidationResult(false, "items(app.db.entity.Channel).\n Expected:\n" + expectedItems + "\n Found:\n" + existingItems);
            }
            HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(2);
            hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            TableInfo expectedItemType = new TableInfo("item_type", hashMap2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo existingItemType = TableInfo.read(database, "item_type");
            if (expectedItemType.equals(existingItemType)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "item_type(app.db.entity.ItemType).\n Expected:\n" + expectedItemType + "\n Found:\n" + existingItemType);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase database) {
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are mapped; the tracker observes only items and item_type.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "items", "item_type");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash is the identity hash checked against room_master_table; the second is the
        // legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaDelegate(1), "d7e3add79a81836415d1418d2ee249d1", "a1c463b65ac5472cc85535215855d676");
        Context context = configuration.context;
        String str = configuration.name;
        // A null context throws; the name is passed on unchanged as the database name.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(str).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `items`");
            _db.execSQL("DELETE FROM `item_type`");
            super.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls back both
            // deletes.
            super.endTransaction();
            // A full WAL checkpoint runs first, and VACUUM runs only when no transaction is open
            // on this connection, since SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ItemTypeDao itemTypeDao() {
        ItemTypeDao itemTypeDao;
        if (this._itemTypeDao != null) {
            return this._itemTypeDao;
        }
        synchronized (this) {
            if (this._itemTypeDao == null) {
                this._itemTypeDao = new ItemTypeDaoImpl(this);
            }
            itemTypeDao = this._itemTypeDao;
        }
        return itemTypeDao;
    }

    /**
     * Same double-checked lazy creation as itemTypeDao.
     */
    @Override
    public ItemDao itemDao() {
        ItemDao itemDao;
        if (this._itemDao != null) {
            return this._itemDao;
        }
        synchronized (this) {
            if (this._itemDao == null) {
                this._itemDao = new ItemDaoImpl(this);
            }
            itemDao = this._itemDao;
        }
        return itemDao;
    }
}
