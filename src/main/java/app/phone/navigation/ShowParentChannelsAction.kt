/*
 * Adds a new ParentChannelListFragment to the activity under a fixed tag and passes it a
 * DetailedCategoryOpenerJ that forwards to openDetailedCategoryFragment.
 */
package app.phone.navigation

import app.ui.parents.ParentChannelListFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowParentChannelsAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerJ(activity)
        activity.addFragment(ParentChannelListFragment(navigateToDetails), "PARENT_CHANNELS_FRAGMENT")
    }
}
