/*
 * Starts the reward ad through the shared view model and does nothing else.
 */
package app.channel.list

import app.viewmodel.SharedViewModel

class BlockRewardAdStarter(private val viewModel: SharedViewModel): () -> Unit {
    override fun invoke() {
        viewModel.showRewardAd()
    }
}
