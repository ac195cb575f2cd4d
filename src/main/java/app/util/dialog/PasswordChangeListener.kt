/*
 * Validates and saves a password change when the dialog's OK is pressed, reading both text fields
 * from the dialog at click time and comparing the current one with the password held by the
 * preference store.
 */
package app.util.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import app.prefs.PreferenceStore
import com.drasavan.liveiptv.R

/**
 * OK of dialog_change_password: a stored password must be entered as the current one before the
 * new one replaces it.
 */
class PasswordChangeListener(
    private val preferences: PreferenceStore,
    private val dialog: AlertDialog,
    private val activity: Activity
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, which: Int) {
        val currentPassword = dialog.findViewById<EditText>(R.id.current_password).text.toString()
        val newPassword = dialog.findViewById<EditText>(R.id.new_password).text.toString()
        val storedPassword = preferences.parentPassword
        // An empty stored password lets any entry through, so the first password can be set with
        // the current field left blank.
        if (storedPassword.isEmpty() || currentPassword == storedPassword) {
            preferences.preferences.edit().putString("USER_PASSWORD", newPassword).apply()
        } else {
            Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_LONG).show()
        }
    }
}
