/*
 * Adds a new ParentVideoListFragment to the activity under a fixed tag, building the fragment with
 * a DetailedCategoryOpenerFunction made from the same activity.
 */
package app.phone.navigation

import app.ui.parents.ParentVideoListFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowParentVideosAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerFunction(activity)
        activity.addFragment(ParentVideoListFragment(navigateToDetails), "PARENT_VIDEOS_FRAGMENT")
    }
}
