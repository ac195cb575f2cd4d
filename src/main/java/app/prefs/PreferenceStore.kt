/*
 * Wrapper around one private SharedPreferences file, giving read-only access to the saved playlist
 * URL text and the user password. A missing key reads as an empty string. Writes go through the
 * exposed preferences field.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
class PreferenceStore constructor(context: Context) {

    var preferences: SharedPreferences

    /**
     * Holds the raw input as saved by PhoneInputFragment, including its trailing space. Callers
     * split it on spaces.
     */
    val remoteM3uUrl: String get() = preferences.getString("REMOTE_M3U_URL", "").toString()

    val parentPassword: String get() = preferences.getString("USER_PASSWORD", "").toString()

    init {
        // The name is the package name plus "_preferences", the same file that the platform uses
        // for default shared preferences.
        preferences = context.getSharedPreferences("${context.packageName}" + "_preferences", Context.MODE_PRIVATE)
    }
}
