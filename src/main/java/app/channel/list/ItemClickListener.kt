package app.channel.list

import android.view.View
import app.db.entity.Channel
import app.util.dialog.DialogUtils
import com.drasavan.liveiptv.R

class ItemClickListener(
    val item: Channel,
    val adapter: ChannelAdapter,
    position: Int,
    holder: ChannelAdapter.ItemViewHolder
) : View.OnClickListener {

	override fun onClick(v: View?) {
		// Parent or blocked channels hand the callback to the parent password dialog
		// instead of running it directly.
		if (item.isParent || item.isBlocked) {
			val requiredCode = adapter.activity.preferenceHelper.parentPassword
			DialogUtils.instance.showPasswordDialog(adapter.activity, R.string.dialog_password_required, requiredCode) {
				adapter.itemClickCallback?.invoke(item)
			}
		} else {
			adapter.itemClickCallback?.invoke(item)
		}
	}
}
