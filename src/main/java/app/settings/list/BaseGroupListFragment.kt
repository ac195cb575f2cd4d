/*
 * Shows a list of group names taken from the keys of a sorted map, behind a loading dialog.
 * onCreateView inflates the layout and shows a LoadingFragment under a fixed tag. A later
 * showGroups call first records getCurrentId() in the host activity's view model. After one second
 * it removes every dialog with that tag and binds the names to the list. Because binding is
 * lateinit, onCreateView must run before the delayed block. Subclasses supply the id and may hook
 * into detach.
 */
package app.settings.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.databinding.GroupItemsBinding
import app.db.entity.Channel
import app.ui.loading.LoadingFragment
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import java.util.TreeMap
import java.util.TreeSet

/**
 * The no-arg constructor passes null, so a fragment built that way lists groups but ignores
 * clicks.
 */
abstract class BaseGroupListFragment(val onGroupSelected: ((Long, String) -> Unit)?) : Fragment() {

    constructor() : this(null)

    abstract fun getCurrentId(): Long

    lateinit var binding: GroupItemsBinding

    /**
     * TreeMap keys come out in natural String order, so keys "Sports" and "News" list as News,
     * Sports. The channel sets themselves are not read here.
     */
    fun showGroups(it: TreeMap<String, TreeSet<Channel>>) {
        (activity as? MainPhoneActivity)?.viewModel?.currentCategoryId?.value = getCurrentId()

        // Remove the loading dialog and list the group names after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment may have detached during the second-long wait. The null check and
            // activity!! run in the same main-thread block, so the activity cannot change between
            // them.
            if (activity != null) {
                val fm = activity!!.supportFragmentManager
                // Must match the tag used when LoadingFragment is shown in onCreateView. Every one
                // goes, since a list replaced before its delay ran removed none of its own.
                fm.fragments.filter { it.tag == "LOADING_FRAGMENT" }.forEach { l ->
                    try {
                        fm.beginTransaction().remove(l).commit()
                    } catch (_: Exception) {
                    }
                }

                val adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.group_list_item,
                    it.keys.toList()
                )
                binding.categoriesListView.adapter = adapter

                // getCurrentId() is read at click time, not when the list was built.
                binding.categoriesListView.setOnItemClickListener { _, _, position, _ ->
                    onGroupSelected?.invoke(getCurrentId(), adapter.getItem(position) as String)
                }
            }
        }, 1000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; container only supplies layout parameters.
        binding = GroupItemsBinding.inflate(inflater, container, false)

        activity?.actionBar?.show()
        activity?.let {
            // A new dialog appears each time the view is created, so every showGroups call must
            // clear them all.
            LoadingFragment().show(it.supportFragmentManager.beginTransaction(), "LOADING_FRAGMENT")
        }

        return binding.root
    }

    /**
     * Subclasses react to detach by overriding onDetachHook, which runs after the base onDetach.
     */
    override fun onDetach() {
        super.onDetach()
        onDetachHook()
    }

    open fun onDetachHook() {}
}
