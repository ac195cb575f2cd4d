/*
 * Runs the given action on any dialog click, whichever button was pressed.
 */
package app.util.dialog

import android.content.DialogInterface

class OkClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
    }
}
