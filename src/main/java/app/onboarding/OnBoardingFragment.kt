/*
 * Renders one onboarding page by inflating the view binding, then filling the title, description
 * and image from the fragment's argument bundle. The bundle keys match the ones the pager adapter
 * writes for each position.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drasavan.liveiptv.databinding.FragmentOnBoardingPlaceHolderBinding

/**
 * [Fragment] that represents a page in ViewPager
 *
 */
class OnBoardingFragment : Fragment() {
    lateinit var binding: FragmentOnBoardingPlaceHolderBinding

    /**
     * Inflates and configures the view of the fragment
     *
     * @return an inflated view for the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentOnBoardingPlaceHolderBinding.inflate(inflater, container, false)
        // With no argument bundle, the views keep whatever the layout declares.
        arguments?.let { args ->
            binding.title.text = args.getString("ON_BOARDING_TITLE")
            binding.description.text = args.getString("ON_BOARDING_DESCRIPTION")
            // The drawable is looked up only while a context is attached, because getDrawable
            // needs one to resolve the resource id.
            context?.let { context ->
                binding.image.setImageDrawable(ContextCompat.getDrawable(context,
                    args.getInt("ON_BOARDING_DRAWABLE_ID")))
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
