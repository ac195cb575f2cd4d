/*
 * Flips the channel's blocked flag, clears its other flags, removes it from the list and saves it.
 */
package app.channel.list

import app.data.favorites.DataRepository

class ToggleBlockAction(private val blockPrompt: BlockPasswordPrompt) : () -> Unit {
    override fun invoke() {
        blockPrompt.run {
            adapter.run {
                item.isBlocked = !item.isBlocked
                item.isParent = false
                item.isFavorite = false
                items?.remove(item)
                // The whole list is redrawn because the removal shifts every later row's position.
                this.notifyDataSetChanged()
                DataRepository.updateItem(item)
            }
        }
    }
}
