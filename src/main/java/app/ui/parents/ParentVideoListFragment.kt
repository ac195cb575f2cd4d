/*
 * Lists the map held in DataRepository.parentVideos, string keys to sorted sets of channels, using
 * the base class's showGroups. It renders the current map right away when that map is non-empty.
 * It then keeps watching the LiveData for the lifetime of the view, so each later emission
 * replaces the list.
 */
package app.ui.parents

import android.os.Bundle
import androidx.lifecycle.Observer
import app.data.favorites.DataRepository
import app.db.entity.Channel
import app.settings.list.BaseGroupListFragment
import java.util.TreeMap
import java.util.TreeSet

class ParentVideoListFragment(callback: ((Long, String) -> Unit)? = null) : BaseGroupListFragment(callback) {

  private val observer = ParentVideoObserver(this)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    DataRepository.parentVideos.value?.let {
      if (it.isNotEmpty()) {
        showGroups(DataRepository.parentVideos.value!!)
      }
    }

    DataRepository.parentVideos.observe(viewLifecycleOwner, observer)
  }

  override fun onDetachHook() {}

  override fun getCurrentId() = 13L

  override fun onDetach() {
    super.onDetach()
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  class ParentVideoObserver(private val fragment: ParentVideoListFragment)
    : Observer<TreeMap<String, TreeSet<Channel>>> {
    /**
     * Only a non-null map is shown; a null value leaves the current groups untouched.
     */
    override fun onChanged(t: TreeMap<String, TreeSet<Channel>>?) {
      t?.let {
        fragment.showGroups(t)
      }
    }
  }
}
