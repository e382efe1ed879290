package app.devices.saved

import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import storage.SavedDevicesStore

/** Finds a saved device by IP, first in the repository cache, then among all stored devices. */
internal class DeviceIpLookup(
    private val repository: SavedDevicesRepository,
    private val ip: String
) {
  fun find(): SavedContactableDevice? {
    // A cache hit returns at once; storage is read only when the cache is unloaded or lacks this
    // IP.
    repository.cachedDevices?.firstOrNull { it.ip == ip }?.let { return it }
    return SavedDevicesStore.loadAll().firstOrNull { it.ip == ip }
  }
}
