/*
 * Adds a new FavoriteVideoListFragment to the activity under a fixed tag and passes it a
 * DetailedCategoryOpenerH that forwards to openDetailedCategoryFragment.
 */
package app.phone.navigation

import app.ui.favorites.FavoriteVideoListFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowFavoriteVideosAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerH(activity)
        activity.addFragment(FavoriteVideoListFragment(navigateToDetails), "FAVORITE_VIDEOS_FRAGMENT")
    }
}
