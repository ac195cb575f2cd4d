/*
 * Zero-argument callback that pushes a ParentItemsFragment onto the activity.
 */
package app.phone.navigation

import app.settings.list.ParentItemsFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ParentFragmentShower(private val activity: MainPhoneActivity) : ()-> Unit {

    override fun invoke() {
        with(activity) {
            // Channel and video entries get Show actions, while the audio entry gets
            // ParentAudiosFragmentShower, which opens a further fragment. The fragment is added
            // under the tag PARENT_FRAGMENT.
            addFragment(
                ParentItemsFragment(
                    ShowParentChannelsAction(this),
                    ShowParentVideosAction(this),
                    ParentAudiosFragmentShower(this)
                ),
                "PARENT_FRAGMENT"
            )
        }
    }

}
