package com.drasavan.liveiptv.core.db;

import android.content.Context;

import app.db.dao.ChannelDao;
import app.db.dao.ItemDaoImpl;
import app.db.dao.ItemTypeDao;
import app.db.dao.ItemTypeDaoImpl;

import e.w.f_2;
import e.w.g_2;
import e.w.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class AppDatabase_Impl extends AppDatabase {

    public volatile ItemTypeDao _itemDao;

    public volatile ChannelDao _playlistDao;

    /**
     * Schema callbacks for database version 1.
     */
    class SchemaDelegate extends h_2.a {
        SchemaDelegate(int version) {
            super(version);
        }

        /**
         * The items key is (item_name, item_url), so a second row with the same name and URL
         * conflicts with the first. The hash written to row 42 must equal the identity hash given
         * to the open helper in f.
         */
        @Override
        public void a(e.y.a.b database) {
            ((e.y.a.f.a) database).a.execSQL("CREATE TABLE IF NOT EXISTS `items` (`group_num` TEXT, `group_id` TEXT, `tvg_name` TEXT, `tvg_logo` TEXT, `group_title` TEXT NOT NULL, `item_name` TEXT NOT NULL, `item_url` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, `is_parent` INTEGER NOT NULL, PRIMARY KEY(`item_name`, `item_url`))");
            e.y.a.f.a frameworkDatabase = (e.y.a.f.a) database;
            frameworkDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS `item_type` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            frameworkDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            frameworkDatabase.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7e3add79a81836415d1418d2ee249d1')");
        }

        /**
         * Drops both tables. Registered callbacks are only null-checked here and none is invoked.
         */
        @Override
        public void b(e.y.a.b database) {
            ((e.y.a.f.a) database).a.execSQL("DROP TABLE IF EXISTS `items`");
            ((e.y.a.f.a) database).a.execSQL("DROP TABLE IF EXISTS `item_type`");
            List<g_2.b> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                }
            }
        }

        /**
         * Passes the database to each registered callback, in list order; a null list is skipped.
         */
        @Override
        public void c(e.y.a.b database) {
            List<g_2.b> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).a(database);
                }
            }
        }

        /**
         * a_4 is set before i and the callbacks run, so they see the opened database.
         */
        @Override
        public void d(e.y.a.b database) {
            AppDatabase_Impl.this.a_4 = database;
            AppDatabase_Impl.this.i(database);
            List<g_2.b> list = AppDatabase_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.g.get(i).b(database);
                }
            }
        }

        @Override
        public void f(e.y.a.b database) {
            e.w.m.b.a(database);
        }

        @Override
        public h_2.b g(e.y.a.b database) {
            // Column arguments are name, type, NOT NULL flag, then primary key position: 0 for
            // non-key columns, 1 for item_name, 2 for item_url. This matches PRIMARY
            // KEY(item_name, item_url).
            HashMap<String, e.w.m.c_2.a> hashMap = new HashMap<>(11);
            hashMap.put("group_num", new e.w.m.c_2.a("group_num", "TEXT", false, 0, null, 1));
            hashMap.put("group_id", new e.w.m.c_2.a("group_id", "TEXT", false, 0, null, 1));
            hashMap.put("tvg_name", new e.w.m.c_2.a("tvg_name", "TEXT", false, 0, null, 1));
            hashMap.put("tvg_logo", new e.w.m.c_2.a("tvg_logo", "TEXT", false, 0, null, 1));
            hashMap.put("group_title", new e.w.m.c_2.a("group_title", "TEXT", true, 0, null, 1));
            hashMap.put("item_name", new e.w.m.c_2.a("item_name", "TEXT", true, 1, null, 1));
            hashMap.put("item_url", new e.w.m.c_2.a("item_url", "TEXT", true, 2, null, 1));
            hashMap.put("item_type", new e.w.m.c_2.a("item_type", "INTEGER", true, 0, null, 1));
            hashMap.put("is_favorite", new e.w.m.c_2.a("is_favorite", "INTEGER", true, 0, null, 1));
            hashMap.put("is_blocked", new e.w.m.c_2.a("is_blocked", "INTEGER", true, 0, null, 1));
            hashMap.put("is_parent", new e.w.m.c_2.a("is_parent", "INTEGER", true, 0, null, 1));
            // No foreign keys or indices are expected on either table.
            e.w.m.c_2 expectedItems = new e.w.m.c_2("items", hashMap, new HashSet<e.w.m.c_2.b>(0), new HashSet<e.w.m.c_2.d_2>(0));
            e.w.m.c_2 existingItems = e.w.m.c_2.a(database, "items");
            // Validation stops at the first mismatching table, and the message shows the expected
            // and found definitions. items is checked before item_type.
            if (!expectedItems.equals(existingItems)) {
                return new h_2.b(false, "items(com.drasavan.liveiptv.core.db.entity.ItemEntity).\n Expected:\n" + expectedItems + "\n Found:\n" + existingItems);
            }
            HashMap<String, e.w.m.c_2.a> hashMap2 = new HashMap<>(2);
            hashMap2.put("id", new e.w.m.c_2.a("id", "INTEGER", true, 1, null, 1));
            hashMap2.put("name", new e.w.m.c_2.a("name", "TEXT", true, 0, null, 1));
            e.w.m.c_2 expectedItemType = new e.w.m.c_2("item_type", hashMap2, new HashSet<e.w.m.c_2.b>(0), new HashSet<e.w.m.c_2.d_2>(0));
            e.w.m.c_2 existingItemType = e.w.m.c_2.a(database, "item_type");
            if (expectedItemType.equals(existingItemType)) {
                return new h_2.b(true, null);
            }
            return new h_2.b(false, "item_type(com.drasavan.liveiptv.core.db.entity.ItemTypeEntity).\n Expected:\n" + expectedItemType + "\n Found:\n" + existingItemType);
        }

        @Override
        public void e(e.y.a.b database) {
        }
    }

    @Override
    public f_2 e() {
        // Lists every table name. A new table must be added here as well as to creation, drop and
        // validation.
        return new f_2(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "items", "item_type");
    }

    @Override
    public e.y.a.c_2 f(e.w.a configuration) {
        // The first hash must match the identity_hash inserted into room_master_table during
        // creation.
        h_2 openHelper = new h_2(configuration, new SchemaDelegate(1), "d7e3add79a81836415d1418d2ee249d1", "a1c463b65ac5472cc85535215855d676");
        Context context = configuration.b;
        String str = configuration.c;
        if (context != null) {
            e.y.a.f.d_2 factory = (e.y.a.f.d_2) configuration.a;
            return new e.y.a.f.c_2(context, str, openHelper);
        }
        // A null context is rejected before any helper is built.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Double-checked lazy creation. The volatile read skips the lock once the field is set, and
     * the second check under the lock keeps two threads from each creating an instance.
     */
    @Override
    public ChannelDao playlistDao() {
        ChannelDao channelDao;
        if (this._playlistDao != null) {
            return this._playlistDao;
        }
        synchronized (this) {
            if (this._playlistDao == null) {
                this._playlistDao = new ItemTypeDaoImpl(this);
            }
            channelDao = this._playlistDao;
        }
        return channelDao;
    }

    /**
     * Same double-checked lazy creation as playlistDao.
     */
    @Override
    public ItemTypeDao itemDao() {
        ItemTypeDao itemTypeDao;
        if (this._itemDao != null) {
            return this._itemDao;
        }
        synchronized (this) {
            if (this._itemDao == null) {
                this._itemDao = new ItemDaoImpl(this);
            }
            itemTypeDao = this._itemDao;
        }
        return itemTypeDao;
    }
}
