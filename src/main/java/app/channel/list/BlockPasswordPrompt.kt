/*
 * Shows the parent password dialog for the channel, passing the dialog a callback that toggles its
 * blocked state.
 */
package app.channel.list

import app.db.entity.Channel
import app.util.dialog.DialogUtils
import com.drasavan.liveiptv.R

class BlockPasswordPrompt (
	val adapter: ChannelAdapter,
	val item: Channel
	) : () -> Unit {

	override fun invoke() {
		adapter.run {
			val requiredCode = activity.preferenceHelper.parentPassword
			// The action keeps this prompt itself and reads its adapter and item only when it
			// runs.
			val actionDialog = ToggleBlockAction(this@BlockPasswordPrompt)
			DialogUtils.instance.
			showPasswordDialog(
				activity,
				R.string.dialog_password_required,
				requiredCode,
				actionDialog
			)
		}
	}
}
