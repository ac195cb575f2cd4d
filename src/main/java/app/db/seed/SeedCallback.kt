package app.db.seed

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.drasavan.liveiptv.core.db.AppDatabase
import app.db.entity.ItemType
import app.model.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Seeds the ItemType rows once, when Room first creates the file; later opens skip this.
 */
class SeedCallback(private val appContext: Context) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val appDb = AppDatabase.getInstance(appContext)
                // Ids 0–2 must follow MediaType order, since Channel.type stores
                // MediaType.ordinal.
                val options = listOf(
                    ItemType(0, MediaType.CHANNEL.name),
                    ItemType(1, MediaType.VIDEO.name),
                    ItemType(2, MediaType.AUDIO.name),
                )
                appDb.itemTypeDao().insertAllItemTypes(options)
                // Set only after the insert finishes, so anything watching this flag sees the
                // types already present. Posted, since setValue throws off the main thread.
                appDb.databaseExists.postValue(true)
            }
        }
    }
}
