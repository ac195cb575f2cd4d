package app.util.dialog

import android.app.Activity
import android.content.Intent
import app.data.favorites.DeleteAllCoroutine
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Deletes every item and the stored list URLs, then starts activityClass afresh in place of
 * activity.
 */
class ClearDataAction(
    private val activity: Activity,
    private val preferences: PreferenceStore,
    private val activityClass: Class<out Activity>
) : () -> Unit {
    override fun invoke() {
        runBlocking(Dispatchers.IO) { DeleteAllCoroutine()() }
        preferences.preferences.edit().remove("REMOTE_M3U_URL").remove("LAST_VIEWED_ITEM").apply()
        activity.startActivity(Intent(activity, activityClass))
        activity.finish()
    }
}
