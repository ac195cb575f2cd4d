package app.phone.navigation

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.prefs.PreferenceStore
import app.util.dialog.CancelDismissListener
import app.util.dialog.PasswordChangeListener
import com.drasavan.liveiptv.R
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

/**
 * Builds the password dialog on each call and shows it at once.
 */
class ChangePasswordDialog(private val activity: MainPhoneActivity) : () -> Unit {
    override fun invoke() {
        val preferences: PreferenceStore = activity.preferenceHelper
        val passwordDialog: AlertDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.change_password)
            .setView(R.layout.dialog_change_password)
            .create()
        // Buttons are attached after create() because the positive listener needs the dialog
        // instance itself.
        passwordDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.ok_button),
            PasswordChangeListener(preferences, passwordDialog, activity)
        )
        // CancelDismissListener is a single shared object, passed without construction.
        passwordDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            activity.getString(R.string.cancel_button),
            CancelDismissListener
        )
        // show() must run first: the layout set by resource id is inflated only then, so
        // findViewById earlier would return null.
        passwordDialog.show()
        // Without a stored password there is no current password to ask for
        if (preferences.parentPassword.isEmpty()) {
            passwordDialog.findViewById<View>(R.id.current_password).visibility = View.GONE
        }
    }
}
