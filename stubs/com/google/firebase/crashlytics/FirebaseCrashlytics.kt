// Stand-in for Firebase (its service is unreachable here); it only writes what it is given to android.util.Log.
package com.google.firebase.crashlytics

import android.util.Log

/** Crash reporting for the process: keys and non-fatal exceptions go to the log, nowhere else. */
class FirebaseCrashlytics private constructor() {
    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "custom key $key=$value")
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal exception", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        /** The single instance. */
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
