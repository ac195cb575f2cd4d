/*
 * Zero-argument callback that adds a ParentAudioListFragment under the tag PARENT_AUDIOS_FRAGMENT.
 * The fragment opens categories through a DetailedCategoryOpenerCopy bound to the same activity.
 */
package app.phone.navigation

import app.ui.parents.ParentAudioListFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ParentAudiosFragmentShower(private val activity: MainPhoneActivity) : ()-> Unit {

    override fun invoke() {
        with(activity) {
            addFragment(ParentAudioListFragment(DetailedCategoryOpenerCopy(this)), "PARENT_AUDIOS_FRAGMENT")
        }
    }

}
