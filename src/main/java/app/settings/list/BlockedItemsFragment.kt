/*
 * Builds a fixed three-row menu for blocked channels, videos and audios. Each time the view is
 * created, it hides the action bar and asks the activity-scoped SharedViewModel to show an
 * interstitial ad. Each row's click runs the matching callback, and a null callback makes its row
 * inert.
 */
package app.settings.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.GroupItemsBinding
import app.menu.item.SubGroupItem
import app.viewmodel.SharedViewModel
import app.viewmodel.SharedViewModelFactory
import com.drasavan.liveiptv.R

class BlockedItemsFragment(
    val onChannelsClicked: (() -> Unit)?,
    val onVideosClicked: (() -> Unit)?,
    val onAudiosClicked: (() -> Unit)?
) : Fragment() {

    /**
     * Any fragment built through this constructor shows all three rows, but none of them responds.
     */
    constructor() : this(null, null, null)

    lateinit var binding: GroupItemsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GroupItemsBinding.inflate(inflater, container, false)

        activity?.let {
            it.actionBar?.hide()

            // Scoping to the activity's store gives every fragment of that activity the same
            // SharedViewModel. The ad is requested on each view creation, not once per fragment.
            ViewModelProvider(it.viewModelStore, SharedViewModelFactory.instance)[SharedViewModel::class.java]
                .showInterstitialAd()
        }

        // The row order here fixes positions, and the click handler indexes this same list.
        // Position 1 is therefore the videos row.
        val items = listOf(
            SubGroupItem(getString(R.string.blocked_channels_header), onChannelsClicked),
            SubGroupItem(getString(R.string.blocked_videos_header), onVideosClicked),
            SubGroupItem(getString(R.string.blocked_audios_header), onAudiosClicked)
        )
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.group_list_item,
            items.map { it.label }
        )
        binding.categoriesListView.adapter = adapter

        binding.categoriesListView.setOnItemClickListener { _, _, position, _ ->
            items[position].action?.invoke()
        }
        return binding.root
    }

    /**
     * Adds nothing beyond the superclass detach.
     */
    override fun onDetach() {
        super.onDetach()
    }
}
