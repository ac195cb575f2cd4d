/*
 * Adds a new FavoriteAudioListFragment to the activity under a fixed tag and passes it a
 * DetailedCategoryOpenerF that forwards to openDetailedCategoryFragment.
 */
package app.phone.navigation

import app.ui.favorites.FavoriteAudioListFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowFavoriteAudiosAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        val navigateToDetails = DetailedCategoryOpenerF(activity)
        activity.addFragment(FavoriteAudioListFragment(navigateToDetails), "FAVORITE_AUDIOS_FRAGMENT")
    }
}
