/*
 * Lists the map held in DataRepository.favoriteAudios, string keys to sorted sets of channels,
 * through the base class's showGroups. Once the activity is created, it draws the current map if
 * that map is non-empty. It then observes the LiveData for the lifetime of the view, so each later
 * emission redraws the list.
 */
package app.ui.favorites

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class FavoriteAudioListFragment(callback: ((Long, String) -> Unit)? = null) : BaseGroupListFragment(callback) {

  private val observer = FavoriteAudioObserver(this)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    DataRepository.favoriteAudios.value?.let {
      if (it.isNotEmpty()) {
        showGroups(DataRepository.favoriteAudios.value!!)
      }
    }

    DataRepository.favoriteAudios.observe(viewLifecycleOwner, observer)
  }

  override fun onDetachHook() {}

  override fun getCurrentId() = 8L

  override fun onDetach() {
    super.onDetach()
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  class FavoriteAudioObserver(private val fragment: FavoriteAudioListFragment)
    : Observer<TreeMap<String, TreeSet<Channel>>> {
    /**
     * An empty map is passed on here, unlike the first draw in onActivityCreated, which skips it.
     */
    override fun onChanged(t: TreeMap<String, TreeSet<Channel>>) {
      fragment.showGroups(t)
    }
  }
}
