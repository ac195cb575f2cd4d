package app.channel.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.db.entity.Channel
import app.viewmodel.SharedViewModel
import app.viewmodel.SharedViewModelFactory
import com.bumptech.glide.Glide
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import java.util.TreeSet

/**
 * Adapter for the list of Channels.
 */

class ChannelAdapter(
    val activity: MainPhoneActivity,
    var items: TreeSet<Channel>?,
    val itemClickCallback: ((channel: Channel) -> Unit)?) : RecyclerView.Adapter<ChannelAdapter.ItemViewHolder>() {

	/**
	 * Scoped to the activity, so every adapter and listener created for this activity gets the
	 * same SharedViewModel instance.
	 */
	val viewModel = ViewModelProvider(activity, SharedViewModelFactory.instance)[SharedViewModel::class.java]

	fun showIcon(resId: Int, view: ImageView) {
		view.setImageDrawable(activity.getDrawable(resId))
		view.visibility = View.VISIBLE
	}

	/**
	 * Get the size of the List of Channels.
	 */
	override fun getItemCount(): Int = items?.size ?: 0


	/**
	 * Item Holder inner class.
	 */
	inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)


	/**
	 * Called when RecyclerView needs a new ViewHolder of the given type to represent
	 * an item.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		val view = LayoutInflater.from(activity).inflate(R.layout.item_cell_phone, parent, false)
		return ItemViewHolder(view)
	}

	/**
	 * Called by RecyclerView to display data at the specified position
	 * (update the contents of the ViewHolder to reflect the item at the given position).
	 */
	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		// With no items there is nothing to bind; getItemCount already reports 0 in that case.
		val items = items ?: return
		// Position indexes the TreeSet in its sort order; elementAt walks the set, so cost grows
		// with position.
		val item = items.elementAt(position)
		val title = holder.itemView.findViewById<TextView>(R.id.title)
		title.text = item.itemName

		val logoUrl = item.tvgLogo
		// A logo loads only for a non-empty URL; the bundled logo shows while loading, on
		// error and, with the recycled row's load cleared, for an item without a URL.
		val logoView = holder.itemView.findViewById<ImageView>(R.id.logoIcon)
		if (!logoUrl.isNullOrEmpty()) {
			Glide.with(activity)
				.load(logoUrl)
				.placeholder(R.drawable.logo)
				.error(R.drawable.logo)
				.into(logoView)
		} else {
			// Cleared through the application's manager, which adds no fragment to the activity.
			Glide.with(activity.applicationContext).clear(logoView)
			logoView.setImageResource(R.drawable.logo)
		}

		val icon = holder.itemView.findViewById<ImageView>(R.id.actionIcon)
		// Only one icon shows: favourite wins over parent, and parent over blocked.
		if (item.isFavorite) {
			showIcon(R.drawable.ic_favorite, icon)
		} else if (item.isParent) {
			showIcon(R.drawable.ic_parent, icon)
		} else if (item.isBlocked) {
			showIcon(R.drawable.ic_block, icon)
		} else {
			// GONE clears an icon left over from a recycled row.
			icon.visibility = View.GONE
		}

		// Listeners are rebuilt on every bind so they carry this binding's item and position.
		holder.itemView.setOnClickListener(ItemClickListener(item, this, position, holder))

		holder.itemView.setOnLongClickListener(ItemLongClickListener(item, this, position, holder))
	}
}
