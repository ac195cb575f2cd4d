package app.data.favorites

import app.util.dialog.DialogUtils
import com.drasavan.liveiptv.core.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

// DataRepository.loadAll starts the basic loads here, so they run one at a time in the order they
// start: with two playlists parsed at once, the first one's groups could otherwise be posted last
// and hide the second one's items.
@OptIn(ExperimentalCoroutinesApi::class)
internal val loadDispatcher = Dispatchers.IO.limitedParallelism(1)

class LoadBasicAsyncCoroutine(private val scope: CoroutineScope) {

    /**
     * Returns at once; the three loads run in scope, and on loadDispatcher one at a time in the
     * order they start.
     */
    operator fun invoke() {

        // load the basic groups of each item type asynchronously
        scope.launch {
            val groups_1 = DataRepository.groupsCategory1
            val dialogUtils = DialogUtils
            val result_1 = getDatabase().itemDao().getEntities(0, 0)
            // postValue rather than setValue, because this coroutine may not run on the main
            // thread.
            groups_1.postValue(dialogUtils.groupByFirstLetter(result_1))
        }
        scope.launch {
            val groups_2 = DataRepository.groupsCategory2
            val dialogUtils = DialogUtils
            val result_2 = getDatabase().itemDao().getEntities(1, 0)
            groups_2.postValue(dialogUtils.groupByFirstLetter(result_2))
        }
        scope.launch {
            val groups_3 = DataRepository.groupsCategory3
            val dialogUtils = DialogUtils
            val result_3 = getDatabase().itemDao().getEntities(2, 0)
            groups_3.postValue(dialogUtils.groupByFirstLetter(result_3))
        }
    }

    private fun getDatabase(): AppDatabase {
        return DataRepository.getDatabase()
    }
}
