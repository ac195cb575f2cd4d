package app.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager adapter for the onboarding pages
 *
 * @param onBoardingTitles titles of ViewPager pages
 * @param onBoardingDescriptions texts of ViewPager pages
 * @param onBoardingDrawableIds drawable ids of ViewPager pages
 */
class OnBoardingPagerAdapter(fragmentManager: FragmentManager,
                             val onBoardingTitles: Array<String>,
                             val onBoardingDescriptions: Array<String>,
                             val onBoardingDrawableIds: IntArray) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Builds the page at position from the three arrays
     */
    override fun getItem(position: Int): Fragment = OnBoardingFragment().apply {
        arguments = Bundle().apply {
            putString("ON_BOARDING_TITLE", onBoardingTitles[position])
            putString("ON_BOARDING_DESCRIPTION", onBoardingDescriptions[position])
            putInt("ON_BOARDING_DRAWABLE_ID", onBoardingDrawableIds[position])
        }
    }

    /**
     * Gets the number of views/fragments to be rendered by pager
     *
     * @return a count of views
     */
    override fun getCount(): Int {
        // The page count comes from onBoardingDescriptions alone, and the titles and drawable id
        // arrays are never checked against its size.
        return onBoardingDescriptions.size
    }
}
