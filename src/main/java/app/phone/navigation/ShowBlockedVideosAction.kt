/*
 * Adds a new BlockedVideosFragment to the activity under a fixed tag and passes it a
 * DetailedCategoryOpenerD that forwards to openDetailedCategoryFragment.
 */
package app.phone.navigation

import app.settings.list.blocked.BlockedVideosFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowBlockedVideosAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerD(activity)
        activity.addFragment(BlockedVideosFragment(navigateToDetails), "BLOCKED_VIDEOS_FRAGMENT")
    }
}
