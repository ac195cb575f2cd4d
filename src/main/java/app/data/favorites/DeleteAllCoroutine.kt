package app.data.favorites

/**
 * Runs in the caller's coroutine context; no dispatcher switch is made here.
 */
class DeleteAllCoroutine {

    suspend operator fun invoke() {
        getDatabase().itemTypeDao().deleteAll()
    }

    private fun getDatabase(): AppRoomDatabase {
        return DataRepository.getDatabase(DataRepository)
    }
}
