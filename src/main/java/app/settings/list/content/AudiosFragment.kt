/*
 * Shows the audio content through the shared group-list base. It renders the repository's sorted
 * map of string keys to channel sets as soon as the activity is created, then observes that data
 * for updates while the view lives.
 */
package app.settings.list.content

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class AudiosFragment : BaseGroupListFragment {
    private val observer = Observer<TreeMap<String, TreeSet<Channel>>> { showGroups(it) }

    /**
     * The no-argument form passes a null action to the base class.
     */
    constructor() : super(null)
    constructor(action: ((Long, String) -> Unit)) : super(action)

    /**
     * Returns the fixed id 3 for this list; the other lists here use 1, 2, 9, 10 and 11, so each
     * id is distinct.
     */
    override fun getCurrentId(): Long {
        return 3L
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!DataRepository.getAudios().value.isNullOrEmpty()) {
            showGroups(DataRepository.getAudios().value!!)
        }
        DataRepository.getAudios().observe(viewLifecycleOwner,observer)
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
