/*
 * Shows a fixed menu of five settings rows and runs the callback the host supplied for whichever
 * row is tapped. The host passes up to five optional lambdas through the constructor. onCreateView
 * inflates the group list layout, pairs each label with its callback as a SubGroupItem, gives only
 * the labels to an ArrayAdapter, and maps a click position back to the same list to find the
 * callback.
 */
package app.settings.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import app.databinding.GroupItemsBinding
import app.menu.item.SubGroupItem
import com.drasavan.liveiptv.R

class SettingsFragment(
    private val parentListAction: (() -> Unit)? = null,
    private val blockedListAction: (() -> Unit)? = null,
    private val changePasswordAction: (() -> Unit)? = null,
    private val addListAction: (() -> Unit)? = null,
    private val clearDataAction: (() -> Unit)? = null
) : Fragment() {
    private lateinit var binding: GroupItemsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GroupItemsBinding.inflate(inflater, container, false)
        activity?.actionBar?.let { bar ->
            bar.hide()
        }

        // Row order sets both the order on screen and the click lookup, so the third row (position
        // 2) invokes changePasswordAction; move labels and actions together.
        val staticSettings = listOf(
            SubGroupItem(getString(R.string.parent_list), action = parentListAction),
            SubGroupItem(getString(R.string.blocked_list), action = blockedListAction),
            SubGroupItem(getString(R.string.change_password), action = changePasswordAction),
            SubGroupItem(getString(R.string.add_another_m3u_list_url), action = addListAction),
            SubGroupItem(getString(R.string.clear_data), action = clearDataAction),
        )

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            staticSettings.map { it.label })

        binding.categoriesListView.adapter = adapter
        binding.categoriesListView.onItemClickListener =
            OnItemClickListener { _, _, position, _ ->
                val item = staticSettings[position]
                // A null action makes its row do nothing when tapped.
                item.action?.invoke()
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
