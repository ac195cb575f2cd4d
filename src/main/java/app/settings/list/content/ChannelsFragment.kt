/*
 * Shows the channel content through the shared group-list base. On activity creation it draws any
 * channels the repository already holds, then registers an observer on the same data so each
 * non-null update redraws the groups.
 */
package app.settings.list.content

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class ChannelsFragment : BaseGroupListFragment {
    private val observer = Observer<TreeMap<String, TreeSet<Channel>>> {
        if (it != null)
            showGroups(it)
    }

    constructor() : super(null)
    constructor(action: ((Long, String) -> Unit)) : super(action)

    /**
     * Returns the fixed id 1; the video list uses 2 and the audio list uses 3.
     */
    override fun getCurrentId(): Long {
        return 1L
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!DataRepository.getChannels().value.isNullOrEmpty()) {
            showGroups(DataRepository.getChannels().value!!)
        }
        // Observing only after the view exists is required, because viewLifecycleOwner is not
        // available before onCreateView.
        DataRepository.getChannels().observe(viewLifecycleOwner,observer)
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
