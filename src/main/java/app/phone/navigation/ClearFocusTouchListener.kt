/*
 * Touch listener that drops focus from the search field whenever the view is touched.
 */
package app.phone.navigation

import android.view.MotionEvent
import android.view.View
import com.drasavan.liveiptv.phone.view.MainPhoneActivity

class ClearFocusTouchListener constructor(private val activity: MainPhoneActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        activity.binding.searchEditText.clearFocus()
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false
    }
}
