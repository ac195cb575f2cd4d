package app.phone.navigation

import app.ui.parents.ParentVideoListFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ShowParentVideosAction(
    private val activity: MainPhoneActivity
) : () -> Unit {
    override fun invoke() {
        // Uses ParentVideosDetailsOpener as the callback, unlike the other list screens here.
        val navigateToDetails = ParentVideosDetailsOpener(activity)
        activity.showFragment(ParentVideoListFragment(navigateToDetails), "PARENT_VIDEOS_FRAGMENT")
    }
}
