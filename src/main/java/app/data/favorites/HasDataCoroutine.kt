package app.data.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HasDataCoroutine {

    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        // Any positive count gives true; a count of zero gives false.
        getDatabase().itemTypeDao().hasData() > 0
    }

    private fun getDatabase(): AppRoomDatabase {
        return DataRepository.getDatabase(DataRepository)
    }
}
