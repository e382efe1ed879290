/*
 * Prints the creation of the search screen, and the name and IP of each discovered service, to
 * standard output.
 */
package helpers

import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import d5.DeviceInfo

/** Log hooks of the search screen. */
object SearchHelper {
    fun onSearchScreenCreated(activity: SearchActivityNew) {
        println("Search screen created: ${activity.localClassName}")
    }

    fun onServiceDiscovered(service: DeviceInfo) {
        println("Service discovered: ${service.name} (${service.ip})")
    }
}
