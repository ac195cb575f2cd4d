/*
 * Holds one app-wide FirebaseAnalytics reference, which is null until something assigns it.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    var analytics: FirebaseAnalytics? = null
}
