/*
 * Starts the shared view model's reward ad and takes no other action.
 */
package app.channel.list

import app.viewmodel.SharedViewModel

class ParentRewardAdStarter(private val viewModel: SharedViewModel): () -> Unit {
    override fun invoke() {
        viewModel.showRewardAd()
    }
}
