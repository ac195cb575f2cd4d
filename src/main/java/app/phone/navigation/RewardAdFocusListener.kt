/*
 * Focus listener that offers a reward ad when its view gains focus and an ad is loaded. It shows a
 * dialog whose OK button asks the shared view model to show the ad. It also resets the observers
 * on the model's rewardFinished data to a single RewardAdObserver tied to the activity. That
 * observer's follow-up action is a no-op.
 */
package app.phone.navigation

import android.app.AlertDialog
import android.view.View
import app.util.dialog.CancelDismissListener
import app.util.dialog.OkClickListener
import app.util.dialog.RewardAdObserver
import app.viewmodel.SharedViewModel
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class RewardAdFocusListener
constructor(private val activity : MainPhoneActivity)
    : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Losing focus does nothing.
        if (hasFocus) {
            with(activity) {

                val action  = RewardAdShower(viewModel)
                val state   = viewModel.rewardFinished
                val after   = NoOpAction

                // With no loaded ad, no dialog appears and the observers stay as they were.
                if (viewModel.isRewardAdLoaded()) {
                    AlertDialog
                        .Builder(this)
                        .setTitle(R.string.reward_ad_dialog_title)
                        .setMessage(R.string.reward_ad_dialog_body)
                        .setCancelable(true)
                        .create()
                        .run {
                            setButton(AlertDialog.BUTTON_POSITIVE,
                                getString(R.string.ok_button),
                                OkClickListener(action))
                            setButton(AlertDialog.BUTTON_NEGATIVE,
                                getString(R.string.cancel_button),
                                CancelDismissListener)
                            show()
                        }
                    // The observer is tied to the activity's lifecycle. Each focus gain with a
                    // loaded ad replaces the one that a cancelled dialog left.
                    state.removeObservers(this)
                    state.observe(this, RewardAdObserver(after, state, this))

                }
            }
        }
    }

    // Follow-up action handed to RewardAdObserver. Nothing extra happens when the reward finishes
    // from this entry point.
    private object NoOpAction : () -> Unit { override fun invoke() {} }

    // Used as the OK action; it defers showRewardAd until the user confirms the dialog.
    private class RewardAdShower(private val viewModel: SharedViewModel) : () -> Unit {

        override fun invoke() {
            viewModel.showRewardAd()
        }

    }

}
