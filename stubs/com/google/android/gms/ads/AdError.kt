// Stand-in for the Google Mobile Ads SDK (not served at the needed version); ads never fill unless a test's own call loads one.
package com.google.android.gms.ads

/** Why an ad failed to load or show. */
open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}

/** Why an ad failed to load. */
class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** The failure every load reports here: no ad service is reachable, so nothing ever fills. */
internal fun noFillError(): LoadAdError = LoadAdError(3, "No fill.", "com.google.android.gms.ads")
