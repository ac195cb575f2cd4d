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
			// Selected flips and the other flags clear, so at most one flag stays set.
			item.selected = !item.selected
			item.favorite = false
			item.hidden = false
			notifyItemRangeChanged(position, 1)
			DataRepository.updateItem(item)
		}
	}
}
