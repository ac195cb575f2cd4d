/*
 * Adds a new BlockedAudiosFragment to the activity under a fixed tag and passes it a
 * DetailedCategoryOpenerB that forwards to openDetailedCategoryFragment.
 */
package app.phone.navigation

import app.settings.list.blocked.BlockedAudiosFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowBlockedAudiosAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerB(activity)
        activity.addFragment(BlockedAudiosFragment(navigateToDetails), "BLOCKED_AUDIOS_FRAGMENT")
    }
}
