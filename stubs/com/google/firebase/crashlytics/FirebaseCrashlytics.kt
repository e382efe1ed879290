// Stand-in for the Firebase Crashlytics entry point (not served here): it hands each logged line on to
// the crash-reporting client stand-in held by the component registry stand-in (n3.d through Y2.g_2).
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor(private val client: n3.d) {

    fun log(message: String) {
        client.a.c(message)
    }

    companion object {
        /**
         * Each call wraps a new object, whereas Crashlytics' getInstance returns the one instance
         * of the default app.
         */
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            FirebaseCrashlytics(Y2.g_2.d().b(n3.d::class.java) as n3.d)
    }
}
