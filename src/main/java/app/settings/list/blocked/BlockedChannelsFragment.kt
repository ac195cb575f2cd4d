/*
 * Shows the blocked channels, a sorted map of string keys to channel sets, through the shared
 * group-list base. It draws whatever the repository already holds when the activity is created,
 * then redraws on each non-null update.
 */
package app.settings.list.blocked

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class BlockedChannelsFragment : BaseGroupListFragment {
    private val observer = Observer<TreeMap<String, TreeSet<Channel>>> {
        // A null emission is skipped, so the groups already drawn stay on screen.
        if (it != null)
            showGroups(it)
    }
    constructor() : super(null)
    constructor(action: ((Long, String) -> Unit)) : super(action)

    override fun getCurrentId(): Long {
        return 9L
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!DataRepository.getBlockedChannels().value.isNullOrEmpty()) {
            showGroups(DataRepository.getBlockedChannels().value!!)
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // added again for each new view.
        DataRepository.getBlockedChannels().observe(viewLifecycleOwner,observer)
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
