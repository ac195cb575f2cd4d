/*
 * main runs this class through JUnitCore and turns its result into exit code 0 on success, else 1,
 * so any failure inside start, such as a view that is not found, ends the process with 1.
 */
package com.drasavan.liveiptv

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drasavan.liveiptv.phone.view.MainPhoneActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command: Robolectric, as the Android host, creates and starts MainPhoneActivity,
 * launches what it starts in turn, runs the looper and prints the texts that show on screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(MainPhoneActivity::class.java).setup().get()
        // Idling the main looper runs work posted during creation before the next started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the first activity started is followed, and it is built with that same intent so it
        // sees its extras.
        shadowOf(activity).nextStartedActivity?.let {
            @Suppress("UNCHECKED_CAST")
            val started = Class.forName(it.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(started, it).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Screen of ${activity.javaClass.simpleName}:")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // A hidden or gone view prunes its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getGlobalVisibleRect filters out texts that are scrolled or clipped entirely off screen.
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.exit(if (JUnitCore.runClasses(AppLauncher::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
