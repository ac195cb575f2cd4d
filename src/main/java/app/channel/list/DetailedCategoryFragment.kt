/*
 * Shows one group of channels in a grid sized to the screen. onCreate copies the category id and
 * group name from the arguments. onCreateView then builds a ChannelAdapter, either from a channel
 * set passed under FULL_LIST or from the repository group for that id and name, and sets the
 * column count.
 */
package app.channel.list

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.data.favorites.DataRepository
import app.databinding.FragmentDetailedCategoryBinding
import app.db.entity.Channel
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import java.util.TreeSet
import kotlin.math.roundToInt

class DetailedCategoryFragment(private val onItemSelected: ((channel: Channel) -> Unit)? = null): Fragment() {
  private var fragmentId: Long? = null
  private var groupName: String? = null
  private lateinit var binding: FragmentDetailedCategoryBinding
  lateinit var detailedCategoryAdapter: ChannelAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.apply {
      // getLong gives 0 when the key is absent; with no arguments at all, both fields stay null.
      fragmentId = getLong(ARG_CATEGORY_ID)
      groupName = getString(ARG_GROUP_NAME)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentDetailedCategoryBinding.bind(inflater.inflate(R.layout.fragment_detailed_category_phone, container, false))

    activity?.let {
      // The hosting activity must be a MainPhoneActivity or this cast throws; with no activity
      // attached, the adapter is never set.
      val context = it as MainPhoneActivity
      val fullList = arguments?.getSerializable("FULL_LIST") as? TreeSet<Channel>
      val groups = fullList ?: DataRepository.getGroupsByCategory(fragmentId)?.get(key = groupName)
      detailedCategoryAdapter = ChannelAdapter(context, groups, onItemSelected)
      binding.detailsGridView.adapter = detailedCategoryAdapter
    }

    // Calculates the number of columns based on the width of the screen
    val context = requireContext()
    val metrics = DisplayMetrics().also { displayMetrics ->
      activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    }
    val screenWidth = metrics.widthPixels
    val cardWidth = resources.getDimension(R.dimen.grid_card_width_phone)
    // Example: a 1080 px wide screen and a 300 px card width give 3.6, which rounds to 4 columns.
    val numberOfColumns = (screenWidth / cardWidth).roundToInt()
    val gridLayoutManager = GridLayoutManager(context, numberOfColumns)
    binding.detailsGridView.layoutManager = gridLayoutManager

    return binding.root
  }

  override fun onStart() {
    super.onStart()
  }

  // Clears the fragment arguments
  override fun onDestroyView() {
    // onCreate does not run again when only the view is rebuilt, so the next onCreateView finds no
    // FULL_LIST. It then falls back to the repository lookup, using the id and name kept in the
    // fields.
    arguments?.clear()
    super.onDestroyView()
  }

  companion object {
    const val ARG_CATEGORY_ID = "CURRENT_FRAGMENT_ID"
    const val ARG_GROUP_NAME = "CLICKED_ITEM_POSITION"
  }
}
