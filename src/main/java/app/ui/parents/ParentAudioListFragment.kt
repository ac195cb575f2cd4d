/*
 * Lists the map held in DataRepository.parentAudios, string keys to sorted sets of channels, via
 * the base class's showGroups. It first shows the current map when that map is non-empty. It then
 * observes the LiveData tied to the view lifecycle, so each new map replaces what is displayed.
 */
package app.ui.parents

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class ParentAudioListFragment(callback: ((Long, String) -> Unit)? = null) : BaseGroupListFragment(callback) {

  private val observer = ParentAudioObserver(this)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    DataRepository.parentAudios.value?.let {
      if (it.isNotEmpty()) {
        showGroups(DataRepository.parentAudios.value!!)
      }
    }

    DataRepository.parentAudios.observe(viewLifecycleOwner, observer)
  }

  override fun onDetachHook() {}

  override fun getCurrentId() = 14L

  override fun onDetach() {
    super.onDetach()
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  class ParentAudioObserver(private val fragment: ParentAudioListFragment)
    : Observer<TreeMap<String, TreeSet<Channel>>> {
    /**
     * Every emitted map goes straight to showGroups, including an empty one that the first draw
     * would have skipped.
     */
    override fun onChanged(t: TreeMap<String, TreeSet<Channel>>) {
      fragment.showGroups(t)
    }
  }
}
