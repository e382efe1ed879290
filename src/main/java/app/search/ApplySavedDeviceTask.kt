/*
 * Wraps a connection to a saved device as a Runnable, so it can be posted and run later on
 * whichever thread runs it.
 */
package app.search

import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.SkyRemoteUK.search.SearchActivityNew

/** Connects [activity] to the saved device that was looked up by name. */
class ApplySavedDeviceTask(
    private val activity: SearchActivityNew,
    private val saved: SavedContactableDevice
) : Runnable {
    override fun run() {
        activity.connectToSavedDevice(saved)
    }
}
