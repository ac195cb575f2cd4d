/*
 * Lists the map held in DataRepository.favoriteChannels, string keys to sorted sets of channels,
 * using the base class's showGroups. It draws the current value first, but only when that value is
 * non-empty. After that, an observer bound to the view lifecycle redraws the list on every
 * emission.
 */
package app.ui.favorites

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class FavoriteChannelListFragment(callback: ((Long, String) -> Unit)? = null) : BaseGroupListFragment(callback) {

  private val observer = FavoriteChannelObserver(this)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    DataRepository.favoriteChannels.value?.let {
      if (it.isNotEmpty()) {
        showGroups(DataRepository.favoriteChannels.value!!)
      }
    }

    // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so showGroups
    // is not called on a torn-down view.
    DataRepository.favoriteChannels.observe(viewLifecycleOwner, observer)
  }

  override fun onDetachHook() {}

  override fun getCurrentId() = 6L

  override fun onDetach() {
    super.onDetach()
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  class FavoriteChannelObserver(private val fragment: FavoriteChannelListFragment)
    : Observer<TreeMap<String, TreeSet<Channel>>> {
    /**
     * A null map is ignored, which leaves the groups already shown in place.
     */
    override fun onChanged(t: TreeMap<String, TreeSet<Channel>>?) {
      t?.let {
        fragment.showGroups(t)
      }
    }
  }
}
