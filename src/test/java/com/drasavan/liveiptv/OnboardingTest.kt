/*
 * Walks the first-start onboarding on phone and TV: pages must show the onboarding_title and
 * onboarding_description entries in order, finishing stores PREFERENCE_ON_BOARDING as false, and
 * the phone flow then returns to the main activity's URL entry.
 */
package com.drasavan.liveiptv

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.onboarding.OnBoardingFragment
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import com.drasavan.liveiptv.phone.view.onboarding.OnboardingPhoneActivity
import com.drasavan.liveiptv.tv.ui.CustomTitleView
import com.drasavan.liveiptv.tv.view.onboarding.OnboardingTVActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class OnboardingTest : AppTest() {
    /**
     * Page texts are compared with these arrays by index, so page n must show entry n of each.
     */
    private val titles get() = context.resources.getStringArray(R.array.onboarding_title).toList()
    private val descriptions get() = context.resources.getStringArray(R.array.onboarding_description).toList()

    @Test
    fun firstStartShowsTheSixPagesThenTheUrlInput() {
        val main = Robolectric.buildActivity(MainPhoneActivity::class.java).setup().get()
        // The main activity starts onboarding for a result, so the test takes that request and
        // replays it by hand.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(OnboardingPhoneActivity::class.java.name, request.intent.component!!.className)

        val onboarding = Robolectric.buildActivity(OnboardingPhoneActivity::class.java, request.intent).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.onboardingViewPager)
        val getStarted = onboarding.findViewById<View>(R.id.getStarted)
        assertEquals(6, pager.adapter!!.count)
        // Visibility is checked before each page is selected, so the start button must stay gone
        // through page 4 and appear only once page 5, the last, is shown.
        for (page in 0 until 6) {
            assertEquals(View.GONE, getStarted.visibility)
            pager.currentItem = page
            idle()
            // Returns the fragment already attached for that page, whose binding holds the texts
            // on display.
            val fragment = pager.adapter!!.instantiateItem(pager, page) as OnBoardingFragment
            assertEquals(titles[page], fragment.binding.title.text.toString())
            assertEquals(descriptions[page], fragment.binding.description.text.toString())
        }
        assertEquals(View.VISIBLE, getStarted.visibility)
        getStarted.performClick()
        assertFalse(prefs.getBoolean("PREFERENCE_ON_BOARDING", true))
        assertTrue(onboarding.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)

        // Robolectric does not deliver the result by itself, so it is fed back to the main
        // activity here.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        // After onboarding, the main activity asks for playlist URLs and keeps the bottom
        // navigation hidden.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.remote_m3u_url_edit_text).visibility)
        assertEquals(View.GONE, main.binding.bottomNavigation.visibility)
    }

    @Test
    fun tvOnboardingShowsItsPagesAndFinishingStoresIt() {
        val tv = Robolectric.buildActivity(OnboardingTVActivity::class.java).setup().get()
        // TV pages appear asynchronously, so the first title is polled, and the title view may not
        // exist yet.
        waitFor("first page") { tv.findViewById<TextView>(R.id.title)?.text?.toString() == titles[0] }
        for (page in 1 until 6) {
            tv.findViewById<View>(R.id.page_indicator).performClick()
            waitFor("page $page") { tv.findViewById<TextView>(R.id.title).text.toString() == titles[page] }
            assertEquals(descriptions[page], tv.findViewById<TextView>(R.id.description).text.toString())
        }
        tv.findViewById<View>(R.id.button_start).performClick()
        assertFalse(prefs.getBoolean("PREFERENCE_ON_BOARDING", true))
        assertTrue(tv.isFinishing)

        // Builds the title view directly to check that its adapter exposes the search_orb view as
        // the search affordance.
        val titleView = CustomTitleView(tv, null)
        assertNotNull(titleView.titleViewAdapter.searchAffordanceView)
        assertSame(titleView.findViewById<View>(R.id.search_orb), titleView.titleViewAdapter.searchAffordanceView)
    }
}
