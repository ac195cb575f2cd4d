/*
 * Holds a channel list from construction and, when invoked, inserts it through the item DAO on
 * Dispatchers.IO; each invocation inserts that same list.
 */
package app.data.favorites

import app.db.entity.Channel
import com.drasavan.liveiptv.core.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertAllCoroutine(private val items: List<Channel>) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            getDatabase().itemDao().insertAll(items)
        }
    }

    private fun getDatabase(): AppDatabase {
        return DataRepository.getDatabase()
    }
}
