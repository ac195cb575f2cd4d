package com.drasavan.liveiptv.core.db

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.db.dao.ItemDao
import app.db.dao.ItemTypeDao
import app.db.entity.Channel
import app.db.entity.ItemType
import app.db.seed.SeedCallback

/**
 * The database holds the Channel and ItemType tables; ItemTypeConverters handles column types
 * Room cannot store directly.
 */
@Database(entities = [Channel::class, ItemType::class], version = 1, exportSchema = false)
@TypeConverters(ItemTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun itemTypeDao(): ItemTypeDao

    abstract fun itemDao(): ItemDao

    val databaseExists = MutableLiveData<Boolean>()

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // Double-checked locking on a volatile field, so at most one instance is built, and every
        // thread sees it whole, even if several threads call this at once.
        fun getInstance(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        // The application context is used so the singleton never holds on to the
                        // calling Activity.
                        val applicationContext = context.applicationContext
                        val callback = SeedCallback(applicationContext)
                        val instance = Room.databaseBuilder(
                                applicationContext,
                                AppDatabase::class.java,
                                "liveIPTV.db"
                        ).addCallback(callback).build()
                        INSTANCE = instance
                        //check if database already exists
                        val dbFile = context.applicationContext.getDatabasePath("liveIPTV.db")
                        if (dbFile.exists()) {
                            // LiveData.setValue must run on the main thread. The flag is never set
                            // to false; it stays unset when there is no file.
                            INSTANCE?.databaseExists?.value = true
                        }
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
