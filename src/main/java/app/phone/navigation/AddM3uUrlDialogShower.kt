/*
 * Zero-argument callback that does not reset the screen itself but hands an EmptyFragmentAction to
 * the activity's showAfterRewardAd.
 */
package app.phone.navigation

import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class AddM3uUrlDialogShower(private val activity: MainPhoneActivity) : () -> Unit {

    override fun invoke() {
        activity.showAfterRewardAd(EmptyFragmentAction(activity))
    }

}
