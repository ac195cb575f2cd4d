/*
 * Provides a base activity for screens that parse remote playlists. Its inner ParseCallback logs
 * each parse outcome as a PARSER analytics event. On success it also stores the channels and
 * reloads the repository. The callback logs nothing while the shared analytics holder is null;
 * onStart fills that holder. Subclasses supply showVideoPlayerFragment and showInputFragment, and
 * the latter is reached only through onActivityResult.
 */
package app.playlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsHolder
import app.data.favorites.DataRepository
import app.data.favorites.InsertAllCoroutine
import app.db.entity.Channel
import app.network.api.ApiManager.ListCallback
import app.prefs.PreferenceStore
import app.viewmodel.SharedViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking

/**
 * Base Activity for parsing
 *
 */
abstract class BaseParserActivity : FragmentActivity() {
    /**
     * Must be assigned by the subclass before use. RewardAdFlowAction reads it for the reward ad
     * calls and the current content item.
     */
    lateinit var viewModel: SharedViewModel

    /**
     * Must be assigned before any parse result arrives, since both callback methods read it, and
     * an unset lateinit throws on access.
     */
    lateinit var preferenceHelper: PreferenceStore

    /**
     * Logs parse results and stores the parsed channels
     */
    inner class ParseCallback : ListCallback {

        override fun onError(errorMessage: String) {
            // The URL is read when the result arrives, so the event records the preference value
            // at that moment.
            val url: String = preferenceHelper.remoteM3uUrl
            val firebaseAnalytics = AnalyticsHolder.analytics
            if (firebaseAnalytics != null) {
                val analyticsBundle = Bundle()
                analyticsBundle.putBoolean("IS_PARSING_SUCCEED", false)
                analyticsBundle.putString("M3U_URL", url)
                analyticsBundle.putString("ERROR_MESSAGE", errorMessage)

                firebaseAnalytics.logEvent("PARSER", analyticsBundle)
            }

        }

        override fun onSuccess(result: List<Channel>) {

                val url: String = preferenceHelper.remoteM3uUrl
                val firebaseAnalytics = AnalyticsHolder.analytics
                if (firebaseAnalytics != null) {
                    val analyticsBundle = Bundle()
                    analyticsBundle.putBoolean("IS_PARSING_SUCCEED", true)
                    analyticsBundle.putString("M3U_URL", url)

                    firebaseAnalytics.logEvent("PARSER", analyticsBundle)
                }

                // runBlocking holds the calling thread until the insert finishes, so loadAll sees
                // every stored channel.
                runBlocking { InsertAllCoroutine(result)() }
                DataRepository.loadAll()

            }

    }

    /**
     * One callback per activity; being an inner class, it keeps a reference to this activity.
     */
    val parseCallback: ParseCallback = ParseCallback()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 0 with RESULT_OK reaches showInputFragment, and other codes or
        // cancelled results are ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            showInputFragment()
        }
    }

    /**
     * Called with the [Channel] to play, such as one built for the requested url
     *
     *
     * @param channelItem channel to play
     */
    abstract fun showVideoPlayerFragment(channelItem: Channel?)

    /**
     * Called when an activity started with request code 0 returns RESULT_OK
     */
    abstract fun showInputFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()
        // Reassigned on every start so the holder points at an instance before the callbacks read
        // it.
        AnalyticsHolder.analytics =
            FirebaseAnalytics.getInstance(this)
    }





}
