/*
 * Screen where the user enters one or more space-separated playlist URLs and starts loading them.
 * onCreateView binds the views by hand. onActivityCreated then builds a PlaylistLoader and fills
 * the field with the saved URL. It also wires the continue button. On a valid entry, the button
 * shows a loading dialog, saves the text, and fetches each URL through ApiManager with the
 * loader's parse listener. An invalid entry shows a toast instead.
 */
package app.phone.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHolder
import app.databinding.FragmentPhoneInputBinding
import app.network.api.ApiManager
import app.playlist.PlaylistLoader
import app.prefs.PreferenceStore
import app.ui.loading.LoadingFragment
import com.drasavan.liveiptv.R
import java.util.Locale

class PhoneInputFragment
/**
 * The optional onFinished callback is not used here directly; it is passed on to PlaylistLoader.
 */
constructor(private val onFinished: (() -> Unit)? = null)
    : Fragment(R.layout.fragment_phone_input) {

    // Assigned in onActivityCreated. The click listener reads its activity and preferences, so it
    // must not run before then.
    private lateinit var inputHelper: PlaylistLoader

    // Assigned in onCreateView, which runs before onActivityCreated, so the binding exists by the
    // time the views are filled.
    private lateinit var binding: FragmentPhoneInputBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val preferenceHelper = PreferenceStore(requireContext())
        inputHelper = PlaylistLoader(requireActivity(), preferenceHelper, onFinished)

        val remoteM3uUrl: String = preferenceHelper.remoteM3uUrl
        binding.remoteM3uUrlEditText.setText(remoteM3uUrl)

        binding.continueButton.setOnClickListener {
            val inputM3uUrl = binding.remoteM3uUrlEditText.text?.toString().orEmpty()

            // several urls may be entered, separated by spaces
            val urls = inputM3uUrl.split(" ").filter { it.isNotBlank() }

            // Every piece must match WEB_URL. A single bad entry rejects the whole input and
            // nothing is saved.
            if (urls.isNotEmpty() && urls.all { PatternsCompat.WEB_URL.matcher(it).matches() }) {
                LoadingFragment().show(inputHelper.activity.supportFragmentManager.beginTransaction(), "LOADING_FRAGMENT")

                // The raw text is saved with a trailing space under the key that
                // PreferenceStore.remoteM3uUrl reads. apply() updates the in-memory values at
                // once, so the read just below already sees the new text.
                inputHelper.preferenceHelper.preferences.edit().putString("REMOTE_M3U_URL", "$inputM3uUrl ").apply()

                AnalyticsHolder.analytics?.setUserProperty("M3U_URL", inputM3uUrl)

                // Stored "A B " splits into A, B and an empty piece. The empty piece is filtered
                // out, so exactly two fetches start.
                inputHelper.preferenceHelper.remoteM3uUrl
                    .split(" ")
                    .filter { it.isNotEmpty() }
                    .forEach { url ->
                        ApiManager.fetchRemoteList(url, inputHelper.activity, inputHelper.parseListener, true)
                    }
            } else {
                val context = inputHelper.activity
                // The message is formatted with an empty argument, so any placeholder in the
                // string is filled with nothing.
                val message = String.format(Locale.getDefault(), context.getString(R.string.invalid_url), "")
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }

    }

    // Each required view is looked up in turn, and missingId records the one being checked. If any
    // lookup returns null, the NullPointerException names that view's resource. The root must be a
    // ConstraintLayout, or the cast fails.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_phone_input, container, false)

        var missingId = R.id.continue_button
        val continueButton: Button? = view.findViewById(R.id.continue_button)
        if (continueButton != null) {
            missingId = R.id.logo
            val logo: ImageView? = view.findViewById(R.id.logo)
            if (logo != null) {
                missingId = R.id.remote_m3u_url_edit_text
                val remoteM3uUrlEditText: EditText? = view.findViewById(R.id.remote_m3u_url_edit_text)
                if (remoteM3uUrlEditText != null) {
                    binding = FragmentPhoneInputBinding(view as ConstraintLayout,
                        continueButton,
                        logo,
                        remoteM3uUrlEditText)
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
    }
}
