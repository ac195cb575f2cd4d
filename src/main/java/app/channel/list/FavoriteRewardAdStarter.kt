/*
 * Asks the shared view model to show its reward ad, with no other work.
 */
package app.channel.list

import app.viewmodel.SharedViewModel

class FavoriteRewardAdStarter(private val viewModel: SharedViewModel): () -> Unit {
    override fun invoke() {
        viewModel.showRewardAd()
    }
}
