package app.onboarding

import androidx.fragment.app.FragmentManager
import e.m.b.v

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
    v(fragmentManager, 1) {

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
