/*
 * Invoking it deletes all items through the DAO of the database DataRepository returns.
 */
package app.data.favorites

import com.drasavan.liveiptv.core.db.AppDatabase

class DeleteAllCoroutine {

    suspend operator fun invoke() {
        getDatabase().itemDao().deleteAll()
    }

    private fun getDatabase(): AppDatabase {
        return DataRepository.getDatabase()
    }
}
