package app.util.dialog

import android.content.DialogInterface

/**
 * Cancel of a dialog: called with the dialog it cancels it; without one the button has already
 * closed the dialog.
 */
object DefaultDialogCancelAction : () -> Unit, (DialogInterface) -> Unit {
    override fun invoke() {}

    override fun invoke(dialog: DialogInterface) {
        dialog.cancel()
    }
}
