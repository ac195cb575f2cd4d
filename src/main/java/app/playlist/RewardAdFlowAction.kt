package app.playlist

import app.db.entity.Channel
import app.util.dialog.DialogUtils

/**
 * Shows the reward ad dialog; its callback builds a [Channel] for [url]
 * and hands it to the activity
 *
 *
 */
class RewardAdFlowAction(val activity: BaseParserActivity, val url: String) : () -> Unit {
    override fun invoke() {

        DialogUtils.instance.showRewardAdDialog(
            activity,
            activity,
            activity.viewModel::showRewardAd,
            activity.viewModel::isRewardAdLoaded,
            activity.viewModel.rewardFinished
        ) {
            // Runs from the dialog callback and builds a channel from the url alone, so every
            // other field keeps its default.
            val channel =
                Channel(
                    itemUrl = url)

            activity.viewModel.contentItem.value = channel

            activity.showVideoPlayerFragment(channel)


        }


    }
}
