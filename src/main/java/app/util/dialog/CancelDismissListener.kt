package app.util.dialog

import android.content.DialogInterface

/**
 * Dismisses the dialog whose button was pressed.
 */
object CancelDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
