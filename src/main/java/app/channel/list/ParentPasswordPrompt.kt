/*
 * Shows the parent password dialog, passing it a callback that toggles parental control for the
 * item at the given position.
 */
package app.channel.list

import app.db.entity.Channel
import app.util.dialog.DialogUtils
import com.drasavan.liveiptv.R

/**
 * Asks for the parent password before toggling parental control status.
 */
class ParentPasswordPrompt (
	val adapter: ChannelAdapter,
	val item: Channel,
	val position: Int
	) : () -> Unit {

	override fun invoke() {
		adapter.run {
			// The expected code is read from preferences on each run, not when the prompt is
			// built.
			val requiredCode = activity.preferenceHelper.parentPassword
			// The action holds this prompt, so it uses the prompt's adapter, item and position.
			val actionDialog = ToggleParentAction(this@ParentPasswordPrompt)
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
