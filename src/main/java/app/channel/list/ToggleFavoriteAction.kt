package app.channel.list

import app.data.favorites.DataRepository
import app.db.entity.Channel

class ToggleFavoriteAction(
	val adapter: ChannelAdapter,
	val item: Channel,
	val position: Int
	) : () -> Unit {

	override fun invoke() {
		adapter.run {
			// Favourite flips and the other flags clear, so at most one flag stays set.
			item.isFavorite = !item.isFavorite
			item.isBlocked = false
			item.isParent = false
			notifyItemRangeChanged(position, 1)
			DataRepository.updateItem(item)
		}
	}
}
