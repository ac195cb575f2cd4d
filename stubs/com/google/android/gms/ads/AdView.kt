// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A banner slot placed in a layout. It stays an empty view: no ad ever fills it. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** Does nothing visible; the banner has no listener and stays empty. */
    fun loadAd(request: AdRequest) {}
}
