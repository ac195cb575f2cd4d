/*
 * Lists the blocked videos through the shared group-list base. It draws the repository's current
 * sorted map of channel sets, then observes the same LiveData so later non-null values replace
 * what is shown.
 */
package app.settings.list.blocked

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class BlockedVideosFragment : BaseGroupListFragment {
    private val observer = Observer<TreeMap<String, TreeSet<Channel>>> {
        if (it != null) {
            showGroups(it)
        }
    }

    constructor() : super(null)
    constructor(action: ((Long, String) -> Unit)) : super(action)

    override fun getCurrentId(): Long {
        return 10L
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An empty or not-yet-loaded map skips this immediate draw and leaves the first render to
        // the observer.
        if (!DataRepository.getBlockedVideos().value.isNullOrEmpty()) {
            showGroups(DataRepository.getBlockedVideos().value!!)
        }
        DataRepository.getBlockedVideos().observe(viewLifecycleOwner,observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDetachHook()
    }

    /**
     * The hook that onDestroyView calls has no body here, so teardown is only what the base class
     * does.
     */
    override fun onDetachHook() {
    }

    companion object {
        private const val defaultIndex = 0
    }
}
