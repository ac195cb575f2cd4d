// Stand-in for Firebase (its service is unreachable here); it only writes what it is given to android.util.Log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/** Analytics for the process: events and user properties go to the log, nowhere else. */
class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "event $name $params")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name=$value")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        /** The single instance, whatever the context. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
