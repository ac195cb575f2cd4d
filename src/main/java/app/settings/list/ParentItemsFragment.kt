/*
 * Lists three parent-control entries for channels, videos and audios, each wired to an optional
 * callback. Creating the view hides the action bar. It also requests an interstitial ad from the
 * SharedViewModel shared through the activity's store, and a row whose callback is null does
 * nothing on tap.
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

class ParentItemsFragment(
    val onChannelsClicked: (() -> Unit)?,
    val onVideosClicked: (() -> Unit)?,
    val onAudiosClicked: (() -> Unit)?
) : Fragment() {

    /**
     * Sets every callback to null, which leaves the three rows visible but inert.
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

            // Using the activity's store makes this the same SharedViewModel seen by the
            // activity's other fragments. The ad is asked for again on every view creation.
            ViewModelProvider(it.viewModelStore, SharedViewModelFactory.instance)[SharedViewModel::class.java]
                .showInterstitialAd()
        }

        // The adapter and the click handler both rely on this order. For example, position 0 maps
        // to the channels entry.
        val items = listOf(
            SubGroupItem(getString(R.string.parent_channels_header), onChannelsClicked),
            SubGroupItem(getString(R.string.parent_videos_header), onVideosClicked),
            SubGroupItem(getString(R.string.parent_audios_header), onAudiosClicked)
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
     * Performs no work beyond the superclass call.
     */
    override fun onDetach() {
        super.onDetach()
    }
}
