/*
 * Click listener that shows an information alert built from string resources. The dialog can be
 * cancelled by tapping outside it. Its OK and Cancel buttons each get a DialogClickListener
 * carrying a different number and default action.
 */
package app.phone.navigation

import android.app.AlertDialog
import android.view.View
import app.util.dialog.DefaultDialogCancelAction
import app.util.dialog.DefaultOkAction
import app.util.dialog.DialogClickListener
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class InfoDialogClickListener(private val activity: MainPhoneActivity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            AlertDialog
                .Builder(this)
                .setTitle(R.string.alert_info_title)
                .setMessage(R.string.info_message)
                .setCancelable(true)
                .create()
                .apply {
                    // Buttons are attached after create() because setButton is a method of
                    // AlertDialog, not of its Builder.
                    setButton(AlertDialog.BUTTON_POSITIVE,
                        getString(R.string.ok_button),
                        DialogClickListener(0, DefaultOkAction))
                    setButton(AlertDialog.BUTTON_NEGATIVE,
                        getString(R.string.cancel_button),
                        DialogClickListener(1, DefaultDialogCancelAction))

                    show()
                }
        }
    }

}
