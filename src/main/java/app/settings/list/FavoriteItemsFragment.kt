/*
 * Shows a three-row favorites menu for channels, videos and audios, and each row runs its own
 * optional callback when tapped. Every time its view is created, the fragment hides the action
 * bar. It also asks the SharedViewModel held in the activity's store to show an interstitial ad.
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

class FavoriteItemsFragment(
    val onChannelsClicked: (() -> Unit)?,
    val onVideosClicked: (() -> Unit)?,
    val onAudiosClicked: (() -> Unit)?
) : Fragment() {

    /**
     * Leaves all three callbacks null, so tapping any row does nothing.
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

            // The provider is keyed on the activity's viewModelStore, so this is the instance its
            // other fragments share. A view recreation triggers another ad request.
            ViewModelProvider(it.viewModelStore, SharedViewModelFactory.instance)[SharedViewModel::class.java]
                .showInterstitialAd()
        }

        // The adapter labels and the click lookup both come from this list. For example, tapping
        // position 2 runs onAudiosClicked.
        val items = listOf(
            SubGroupItem(getString(R.string.favorite_channels_header), onChannelsClicked),
            SubGroupItem(getString(R.string.favorite_videos_header), onVideosClicked),
            SubGroupItem(getString(R.string.favorite_audios_header), onAudiosClicked)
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
     * Only forwards to the superclass.
     */
    override fun onDetach() {
        super.onDetach()
    }
}
