/*
 * Zero-argument callback that passes a ChangePasswordDialog to the activity's showAfterRewardAd
 * instead of opening it directly.
 */
package app.phone.navigation

import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ChangePasswordDialogShower(private val activity: MainPhoneActivity) : () -> Unit {

    override fun invoke() {
        activity.showAfterRewardAd(ChangePasswordDialog(activity))
    }

}
