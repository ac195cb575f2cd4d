/*
 * Reports whether any items are stored: the DAO's hasData count is read on Dispatchers.IO, and any
 * value above zero means true.
 */
package app.data.favorites

import com.drasavan.liveiptv.core.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasDataCoroutine {

    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        getDatabase().itemDao().hasData() > 0
    }

    private fun getDatabase(): AppDatabase {
        return DataRepository.getDatabase()
    }
}
