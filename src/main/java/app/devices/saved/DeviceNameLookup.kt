/*
 * Looks up one saved device by exact name, called like a function.
 */
package app.devices.saved

import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import storage.SavedDevicesStore

/** Finds a saved device by name, first in the repository cache, then in storage. */
class DeviceNameLookup(
    private val repository: SavedDevicesRepository,
    private val name: String
) {
    /**
     * The first cached match wins; storage is searched when the cache is null or has no match, and
     * the result is null if neither finds one.
     */
    operator fun invoke(): SavedContactableDevice? =
        repository.cachedDevices?.firstOrNull { it.name == name } ?: SavedDevicesStore.findByName(name)
}
