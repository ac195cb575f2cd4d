/*
 * Zero-argument callback that pushes a BlockedItemsFragment onto the activity.
 */
package app.phone.navigation

import app.settings.list.BlockedItemsFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class BlockedFragmentShower(private val activity: MainPhoneActivity) : () -> Unit {

    override fun invoke() {
        with(activity) {
            // The fragment receives three actions built from the same activity: one each for
            // blocked channels, videos and audios. It is added under the tag BLOCKED_FRAGMENT.
            addFragment(
                BlockedItemsFragment(
                    ShowBlockedChannelsAction(this),
                    ShowBlockedVideosAction(this),
                    ShowBlockedAudiosAction(this)
                ),
                "BLOCKED_FRAGMENT"
            )
        }
    }

}
