/*
 * Reports whether the active network is Wi-Fi. Each read asks ConnectivityManager again, so the
 * answer follows network changes.
 */
package app.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.bravovik.SkyRemoteUK.App

/** What the device's network allows right now. */
class AppState private constructor(private val context: Context) {

    /** Whether the phone is on Wi-Fi, so discovery can run. */
    val enabled: Boolean
        get() {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network, or no capabilities for it, counts as not being on Wi-Fi.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

    companion object {
        @JvmStatic
        fun current(): AppState = AppState(App.instance)

        /**
         * Each read builds a new AppState over the app context; nothing is cached.
         */
        val instance: AppState get() = current()
    }
}
