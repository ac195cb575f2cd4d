package app.channel.list

import app.data.favorites.DataRepository

/**
 * Toggles parental control status.
 */
class ToggleParentAction(private val parentPrompt: ParentPasswordPrompt) : () -> Unit {
	override fun invoke() {
		parentPrompt.run {
			adapter.apply {
				// Parent flips and the other flags clear; only the row at position is redrawn.
				item.isParent = !item.isParent
				item.isBlocked = false
				item.isFavorite = false
				notifyItemRangeChanged(position, 1)
				DataRepository.updateItem(item)
			}
		}
	}
}
