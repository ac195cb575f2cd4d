package app.data.favorites

import app.db.entity.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The list is fixed at construction, so every invoke inserts that same list on Dispatchers.IO.
 */
class InsertAllCoroutine(private val items: List<Channel>) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            getDatabase().itemTypeDao().insertAll(items)
        }
    }

    private fun getDatabase(): AppRoomDatabase {
        return DataRepository.getDatabase(DataRepository)
    }
}
