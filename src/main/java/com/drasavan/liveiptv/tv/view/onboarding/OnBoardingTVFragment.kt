/*
 * Runs TV onboarding on Leanback's OnboardingSupportFragment. Page count, titles and descriptions
 * come from string arrays, and a single ImageView switches to each page's icon. The image view and
 * the arrays are set when the content view is created. Finishing stores that onboarding is done
 * under the same preferences key as the phone flow, then ends the activity with RESULT_OK. The
 * phone fragment also uses the companion's icons.
 */
package com.drasavan.liveiptv.tv.view.onboarding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.app.OnboardingSupportFragment
import com.drasavan.liveiptv.R

class OnBoardingTVFragment : OnboardingSupportFragment() {
    override fun getPageCount(): Int {
        // pageTitles is lateinit and assigned only in onCreateContentView, so reading it before
        // then throws.
        return pageTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return  pageTitles[position]
    }

    override fun getPageDescription(position: Int): CharSequence {
        return  pageDescriptions[position]
    }

    override fun onCreateForegroundView(inflater: LayoutInflater, container: ViewGroup): View? {
        return null;
    }

    override fun onCreateBackgroundView(inflater: LayoutInflater, container: ViewGroup): View {
        val view =  View(activity)
        view.background = requireContext().getDrawable(R.drawable.general_background)
        return view
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) : View? {
        imageView = ImageView(activity)
        imageView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Shows the first page's icon before any page change arrives.
        imageView?.setImageDrawable(requireContext().getDrawable(iconResIds[0]))

        pageTitles = resources.getStringArray(R.array.onboarding_title)
        pageDescriptions = resources.getStringArray(R.array.onboarding_description)

        return imageView
    }

    override fun onFinishFragment() {
        requireContext().run {
            // Default shared preferences of the app
            getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE).run {
                edit().putBoolean("PREFERENCE_ON_BOARDING", false).apply()
            }
        }
        requireActivity().run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onPageChanged(position: Int, extra: Int) {
        // position indexes iconResIds directly, so there must be an icon for every title page. Six
        // icons are listed below.
        imageView?.setImageDrawable(requireContext().getDrawable(iconResIds[position]))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // List of string resources of titles
    private lateinit var pageTitles: Array<String>

    // List of string resources of desc
    private lateinit var pageDescriptions: Array<String>

    private var imageView: ImageView? = null


    companion object {
        // Drawable resources of the page icons
        val iconResIds = intArrayOf(
            R.drawable.onboarding_download,
            R.drawable.onboarding_sync,
            R.drawable.onboarding_search,
            R.drawable.ic_favorite,
            R.drawable.ic_parent,
            R.drawable.ic_block
        )
    }
}
