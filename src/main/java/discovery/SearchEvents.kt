/*
 * Adds found services, saved devices with their availability, elapsed seconds on each tick and a
 * final completion notice to the start and stop callbacks.
 */
package discovery

import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import d5.DeviceInfo

/** Results of a device search, as `app.discovery.DeviceDiscovery` reports them. */
interface SearchEvents : SearchCallbacks {
    fun onServiceFound(service: DeviceInfo)
    fun onSavedDeviceFound(service: DeviceInfo, savedDevice: SavedContactableDevice, isAvailable: Boolean)
    fun onSearchTick(durationSec: Int)
    fun onSearchFinished()
}
