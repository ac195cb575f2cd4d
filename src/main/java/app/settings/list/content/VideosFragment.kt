/*
 * Shows the video content through the shared group-list base. It uses the same two steps as its
 * sibling lists: an immediate draw of existing repository data, then a LiveData observer scoped to
 * the view.
 */
package app.settings.list.content

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class VideosFragment : BaseGroupListFragment {
    private val observer = Observer<TreeMap<String, TreeSet<Channel>>> {
        if (it != null)
            showGroups(it)
    }

    constructor() : super(null)
    constructor(action: ((Long, String) -> Unit)) : super(action)

    override fun getCurrentId(): Long {
        return 2L
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The non-empty check also covers a null value, so the forced unwrap on the next line
        // cannot meet null here.
        if (!DataRepository.getVideos().value.isNullOrEmpty()) {
            showGroups(DataRepository.getVideos().value!!)
        }
        DataRepository.getVideos().observe(viewLifecycleOwner,observer)
    }

    /**
     * Runs the base teardown first, then the local hook, which is empty in this class.
     */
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
