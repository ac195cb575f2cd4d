/*
 * Adds a new BlockedChannelsFragment to the activity under a fixed tag and passes it a
 * DetailedCategoryOpenerC that forwards to openDetailedCategoryFragment.
 */
package app.phone.navigation

import app.settings.list.blocked.BlockedChannelsFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowBlockedChannelsAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerC(activity)
        activity.addFragment(BlockedChannelsFragment(navigateToDetails), "BLOCKED_CHANNELS_FRAGMENT")
    }
}
