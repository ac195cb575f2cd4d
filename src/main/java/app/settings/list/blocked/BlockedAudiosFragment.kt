/*
 * Shows the blocked audio entries, a sorted map of string keys to channel sets, through the shared
 * group-list base. It draws the repository's current data at once, then follows that data's later
 * updates.
 */
package app.settings.list.blocked

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class BlockedAudiosFragment : BaseGroupListFragment {
    private val observer = Observer<TreeMap<String, TreeSet<Channel>>> { showGroups(it) }

    constructor() : super(null)
    constructor(action: ((Long, String) -> Unit)) : super(action)

    override fun getCurrentId(): Long {
        return 11L
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Draws existing data right away; the observer added below also delivers the current value
        // once the view is active, so showGroups may receive the same map twice.
        if (!DataRepository.getBlockedAudios().value.isNullOrEmpty()) {
            showGroups(DataRepository.getBlockedAudios().value!!)
        }
        DataRepository.getBlockedAudios().observe(viewLifecycleOwner,observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDetachHook()
    }

    override fun onDetachHook() {
    }

    companion object {
        private const val defaultIndex = 0
    }
}
