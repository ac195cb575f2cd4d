/*
 * Shows a confirmation alert for clearing data. The OK button goes through a DialogClickListener
 * to a ClearDataAction, which is built from the activity, its preference store and
 * MainPhoneActivity's class. The Cancel button goes to the shared DefaultDialogCancelAction. Both
 * buttons are attached after create() and before show().
 */
package app.phone.navigation

import android.app.AlertDialog
import android.content.DialogInterface
import app.prefs.PreferenceStore
import app.util.dialog.ClearDataAction
import app.util.dialog.DefaultDialogCancelAction
import app.util.dialog.DialogClickListener
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ClearDataDialog(private val activity: MainPhoneActivity) : () -> Unit {
    override fun invoke() {
        val preferences: PreferenceStore = activity.preferenceHelper
        val clearDataAction = ClearDataAction(activity, preferences, MainPhoneActivity::class.java)
        val cancelAction = DefaultDialogCancelAction
        // Because the dialog is cancelable, the back key closes it without running either button's
        // listener.
        val clearDataDialog: AlertDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.alert_info_title)
            .setMessage(R.string.clear_data_message)
            .setCancelable(true)
            .create()
        clearDataDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok_button), DialogClickListener(0, clearDataAction))
        clearDataDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel_button), DialogClickListener(1, cancelAction))
        clearDataDialog.show()
    }
}
