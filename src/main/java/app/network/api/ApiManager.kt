/*
 * Downloads an M3U playlist over HTTP with Volley and turns it into a list of Channel entries.
 * fetchRemoteList builds a one-off queue and a GET request. A successful body goes to
 * ListListener, which parses the #EXTINF entries with one regex in a background coroutine and
 * hands the list to the ListCallback. A failure goes to ListErrorListener, which logs it to
 * Crashlytics and then either fetches once more from the Location header or reports the error
 * message.
 */
package app.network.api

import android.content.Context
import app.db.entity.Channel
import app.model.MediaType
import app.util.dialog.FileFormats
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.regex.Pattern
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ApiManager {

    //region LIST
    interface ListCallback {
        /**
         * Runs on a Default-dispatcher thread from GlobalScope, not on the main thread. The list
         * is empty when no entry matched or none had a URL.
         */
        fun onSuccess(channels: List<Channel>)
        /**
         * Gets the Volley error message, or an empty string when the error has none.
         */
        fun onError(err: String)
    }

    /**
     * Builds a new request queue on every call and stops it once its request has finished.
     * Results or errors reach the callback;
     * attemptToFollowRedirects allows one manual Location hop.
     */
    fun fetchRemoteList(
        url: String,
        context: Context,
        callback: ListCallback,
        attemptToFollowRedirects: Boolean,
    ) {
//        Handles HTTP calls for Fetching Remote List
        val queue = Volley.newRequestQueue(
            context
        )

        // Stopping the queue on REQUEST_FINISHED releases its threads once its single request
        // ends. Each call, a redirect included, gets a queue of its own.
        queue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) queue.stop() }

        // The body is decoded with the charset that the server declares, else (or when Java
        // doesn't know it) as UTF-8.
        val stringRequest = object : StringRequest(
            Request.Method.GET, url,
            ListListener(callback),
            ListErrorListener(url, attemptToFollowRedirects, context, callback)
        ) {
            // runCatching catches what charset() throws for an unsupported or malformed name, such
            // as charset=x-foo, so decoding falls back instead of failing.
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> = Response.success(
                String(response.data, runCatching { charset(HttpHeaderParser.parseCharset(response.headers, "UTF-8")) }.getOrDefault(Charsets.UTF_8)),
                HttpHeaderParser.parseCacheHeaders(response))
        }
        // Each retry adds timeout × multiplier to the timeout, so with 1.0 the four attempts wait
        // 10, 20, 40 and 80 s, about 150 s in all before the error listener runs.
        stringRequest.setRetryPolicy(DefaultRetryPolicy(10000, 3, 1.0f))

        // Add the request to the RequestQueue.
        queue.add(stringRequest)
    }

    private class ListListener(private val listener: ListCallback) : Response.Listener<String> {
        /**
         * Volley delivers responses on the main thread by default, so parsing is moved to an IO
         * coroutine.
         */
        override fun onResponse(response: String) {
            GlobalScope.launch {
                val items = withContext(Dispatchers.IO) {
                    val input = response
                    val parsedItems = ArrayList<Channel>()
                    // Drops anything before the first #EXTINF, such as an #EXTM3U header. With no
                    // #EXTINF, indexOf gives -1, max clamps it to 0 and the whole body is kept,
                    // but it then matches nothing.
                    val updatedInput = input.substring(max(input.indexOf("#EXTINF"), 0))
                    // Attributes are captured only in this fixed order; any others end up in the
                    // title group. UNIX_LINES makes only \n end a line, so a trailing \r stays
                    // until trim(). A match starts only at an #EXTINF line, so blank and other
                    // lines between entries are skipped, and group 18 takes the line after it.
                    val pattern = Pattern.compile(
                        "(^#EXTINF:(-?\\d+))[ |,]*((?i)tvg-ID(?-i)=\"(.*?)\")?[ |,]*((?i)tvg-name(?-i)=\"(.*?)\")?[ |,]*((?i)tvg-language(?-i)=\"(.*?)\")?[ |,]*((?i)tvg-logo(?-i)=\"(.*?)\")?[ |,]*((?i)tvg-country(?-i)=\"(.*?)\")?[ |,]*((?i)tvg-url(?-i)=\"(.*?)\")?[ |,]*((?i)group-title(?-i)=\"(.*?)\")?[ |,]*(.*$)\\n?(^.*$)?\\n?",
                        Pattern.MULTILINE or Pattern.UNIX_LINES
                    )
                    val matcher = pattern.matcher(updatedInput)
                    // Each find() consumes one #EXTINF line and the line after it, so the next
                    // search resumes past that URL line.
                    while (matcher.find()) {
                        val duration: String? = matcher.group(2)
                        val tvgId: String? = matcher.group(4)
                        val tvgName: String? = matcher.group(6)
                        val tvgLanguage: String? = matcher.group(8)
                        val tvgLogo: String? = matcher.group(10)
                        val tvgCountry: String? = matcher.group(12)
                        var tvgUrl: String? = matcher.group(14)
                        val groupTitle: String? = matcher.group(16)
                        val title: String? = matcher.group(17)
                        // Example: for `#EXTINF:-1 tvg-id="a" group-title="News",BBC` followed by
                        // `/live/1.ts`, group 2 is -1, 4 is a, 16 is News, 17 is BBC (the comma is
                        // eaten by [ |,]*) and 18 is /live/1.ts.
                        val lineUrl: String? = matcher.group(18)
                        // The line after #EXTINF takes precedence over tvg-url
                        if (lineUrl != null) {
                            tvgUrl = lineUrl
                        }
                        // An entry is skipped only when it has neither a following line nor a
                        // tvg-url, as with a final #EXTINF at the very end of the body.
                        if (tvgUrl != null) {
                            val itemUrl = tvgUrl.trim()
                            // Falls back through group-title, tvg-country, tvg-language, then
                            // tvg-id. For example, only tvg-country="UK" gives the group UK, and
                            // none of the four gives No Group.
                            val group = when {
                                !groupTitle.isNullOrEmpty() -> groupTitle?.trim()
                                !tvgCountry.isNullOrEmpty() -> tvgCountry?.trim()
                                !tvgLanguage.isNullOrEmpty() -> tvgLanguage?.trim()
                                tvgId.isNullOrEmpty() -> "No Group"
                                else -> tvgId?.trim()
                            }
                            // A title after the attributes wins over tvg-name, and neither one
                            // gives No NAME.
                            val name = when {
                                !title.isNullOrEmpty() -> title?.trim()
                                !tvgName.isNullOrEmpty() -> tvgName?.trim()
                                else -> "No NAME"
                            }
                            // The type comes from the URL suffix, ignoring case. A video suffix is
                            // checked first and wins, an audio suffix comes next, and any other
                            // URL stays CHANNEL.
                            var type = MediaType.CHANNEL
                            for (format in FileFormats.VIDEO_FORMATS) {
                                if (itemUrl.endsWith(format, true)) {
                                    type = MediaType.VIDEO
                                    break
                                }
                            }
                            if (type != MediaType.VIDEO) {
                                for (format in FileFormats.AUDIO_FORMATS) {
                                    if (itemUrl.endsWith(format, true)) {
                                        type = MediaType.AUDIO
                                        break
                                    }
                                }
                            }
                            // The arguments are positional: duration fills channelNumber, the type
                            // is stored as the MediaType ordinal, and the favorite, blocked and
                            // parent flags keep their false defaults.
                            parsedItems.add(
                                Channel(
                                    duration,
                                    tvgId,
                                    tvgName,
                                    tvgLogo,
                                    group ?: "No Group",
                                    name ?: "No NAME",
                                    itemUrl,
                                    type.ordinal
                                )
                            )
                        }
                    }
                    parsedItems
                }
                // Called once per response with the whole list, even when that list is empty.
                listener.onSuccess(items)
            }
        }
    }

    private class ListErrorListener(
        private val url: String,
        private val shouldAttemptToFollowRedirects: Boolean,
        private val context: Context,
        private val callback: ListCallback,
    ) :
        Response.ErrorListener {

        /**
         * Every failure is recorded to Crashlytics, with the URL as a custom key, before choosing
         * between a redirect and onError.
         */
        override fun onErrorResponse(error: VolleyError) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("M3U_URL", url)
            FirebaseCrashlytics.getInstance().recordException(error)

            // A redirect that reaches Volley counts as an error, so the target is read from the
            // error's response headers. It is null when no response arrived at all.
            val location = error.networkResponse?.headers?.get("Location")

//                   Do only 1 redirect
            if (shouldAttemptToFollowRedirects && !location.isNullOrEmpty()) {
                // Passing false means a second redirect ends in onError, and the same callback
                // receives the final result.
                fetchRemoteList(location, context, callback, false)
            } else {
                callback.onError(error.message ?: "")
            }
        }
    }
    //endregion
}
