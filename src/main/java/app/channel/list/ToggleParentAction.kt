package app.channel.list

import app.data.favorites.DataRepository

/**
 * Toggles parental control status.
 */
class ToggleParentAction(private val parentPrompt: ParentPasswordPrompt) : () -> Unit {
	override fun invoke() {
		parentPrompt.run {
			adapter.apply {
				// Hidden flips and the other flags clear; only the row at position is redrawn.
				item.hidden = !item.hidden
				item.favorite = false
				item.selected = false
				notifyItemRangeChanged(position, 1)
				DataRepository.updateItem(item)
			}
		}
	}
}
