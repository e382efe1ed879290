// Stand-in for Firebase Analytics (not served): user properties are kept in memory.
package com.google.firebase.analytics

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

class FirebaseAnalytics private constructor() {
    val userProperties: MutableMap<String, String?> = ConcurrentHashMap()

    /**
     * Values stay in this map and are never uploaded, unlike Firebase Analytics, which sends user
     * properties with logged events.
     */
    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
