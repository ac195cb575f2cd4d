// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads

/** An ad request; it carries nothing, since no request ever reaches an ad service. */
class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
