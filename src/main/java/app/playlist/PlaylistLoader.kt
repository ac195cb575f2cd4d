/*
 * Turns the outcome of a remote playlist parse into analytics, storage and UI updates. The
 * listener logs a PARSER event for each outcome. On success it stores the channels and reloads the
 * repository before posting a runnable through runOnUiThread, so the callbacks can be invoked off
 * the main thread. Both runnables remove the fragment tagged LOADING_FRAGMENT. The error runnable
 * then shows a toast with the message, and the success runnable calls the optional onComplete.
 */
package app.playlist

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsHolder
import app.data.favorites.DataRepository
import app.data.favorites.InsertAllCoroutine
import app.db.entity.Channel
import app.network.api.ApiManager.ListCallback
import app.prefs.PreferenceStore
import com.drasavan.liveiptv.R
import kotlinx.coroutines.runBlocking
import java.util.Locale

/**
 * Holds the listener that reports the results of remote playlist parsing
 *
 */
class PlaylistLoader(val activity: FragmentActivity,
                     val preferenceHelper: PreferenceStore,
                     onComplete: (() -> Unit)?) {
    /**
     * Created once per loader and passed to the parser; onComplete is handed straight to it, so
     * the loader keeps no copy.
     */
    val parseListener = PlaylistParseListener(onComplete)

    /**
     * Logs parse results, stores parsed channels and updates the UI of the Activity
     *
     */
    inner class PlaylistParseListener(private val onComplete: (() -> Unit)?) :
        ListCallback {

        /**
         * Just to encapsulate Parsing error toast Runnable
         */
        inner class ParseErrorToastRunnable(private val message: String) : Runnable {

            override fun run() {
                val fManager = activity.supportFragmentManager
                val loadingDialogFragment: Fragment? =
                    fManager.findFragmentByTag("LOADING_FRAGMENT")
                if (loadingDialogFragment != null) {
                    try {


                        // commit throws once the activity state has been saved; any exception is
                        // swallowed here so the toast is still shown.
                        fManager.beginTransaction().remove(loadingDialogFragment).commit() }catch (e:Exception){}
                }



                // The failure string resource is a format pattern, and the error message fills its
                // placeholder.
                Toast.makeText(activity,
                    String.format(Locale.getDefault(),
                        activity.getString(R.string.load_remote_list_fail),
                        message),
                    Toast.LENGTH_LONG)
                    .show()
            }

        }

        /**
         * Just to encapsulate Parsing success Runnable
         */
        inner class ParseSuccessRunnable : Runnable {

            override fun run() {
                val fManager = activity.supportFragmentManager
                val loadingDialogFragment: Fragment? =
                    fManager.findFragmentByTag("LOADING_FRAGMENT")
                if (loadingDialogFragment != null) {
                    try {


                        // Same removal as on error, with any commit exception swallowed so
                        // onComplete still runs.
                        fManager.beginTransaction().remove(loadingDialogFragment).commit() }catch (e:Exception){}
                }

                // onComplete runs after the removal has been requested, not after it has
                // completed, since commit is asynchronous. With null, success only dismisses the
                // loading fragment.
                if (onComplete != null) {
                    onComplete.invoke()
                }
            }

        }

        override fun onError(errorMessage: String) {
            val url: String = preferenceHelper.remoteM3uUrl
            val firebaseAnalytics = AnalyticsHolder.analytics
            if (firebaseAnalytics != null) {
                val analyticsBundle = Bundle()
                analyticsBundle.putBoolean("IS_PARSING_SUCCEED", false)
                analyticsBundle.putString("M3U_URL", url)
                analyticsBundle.putString("ERROR_MESSAGE", errorMessage)

                firebaseAnalytics.logEvent("PARSER", analyticsBundle)
            }
            // The toast and fragment removal must run on the main thread, so they are posted
            // rather than run here.
            activity.runOnUiThread(ParseErrorToastRunnable(errorMessage))
        }

        override fun onSuccess(result: List<Channel>) {


                val url: String = preferenceHelper.remoteM3uUrl
                val firebaseAnalytics = AnalyticsHolder.analytics
                if (firebaseAnalytics != null) {
                    val analyticsBundle = Bundle()
                    analyticsBundle.putBoolean("IS_PARSING_SUCCEED", true)
                    analyticsBundle.putString("M3U_URL", url)

                    firebaseAnalytics.logEvent("PARSER",
                        analyticsBundle)
                }


                // Blocks this callback's thread until every channel is inserted, so loadAll and
                // the UI runnable both follow a finished store.
                runBlocking { InsertAllCoroutine(result)() }
                DataRepository.loadAll()

                // Posted last so onComplete only sees the repository after it has been reloaded.
                activity.runOnUiThread(ParseSuccessRunnable())
            }


    }
}
