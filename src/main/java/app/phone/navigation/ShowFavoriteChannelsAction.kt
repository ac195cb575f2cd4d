/*
 * Adds a new FavoriteChannelListFragment to the activity under a fixed tag and passes it a
 * DetailedCategoryOpenerG that forwards to openDetailedCategoryFragment.
 */
package app.phone.navigation

import app.ui.favorites.FavoriteChannelListFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowFavoriteChannelsAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerG(activity)
        activity.addFragment(FavoriteChannelListFragment(navigateToDetails), "FAVORITE_CHANNELS_FRAGMENT")
    }
}
