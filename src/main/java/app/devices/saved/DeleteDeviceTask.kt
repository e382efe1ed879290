/*
 * Deletes one saved device by name: it finds the device in the repository cache or in its stored
 * JSON, then removes it from the cache, the saved-names list and its own entry. It also clears the
 * last-attempt and last-used records that name it.
 */
package app.devices.saved

import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.google.gson.GsonBuilder

/** Removes a saved device from the cache and from storage; returns null when no device has that name. */
internal class DeleteDeviceTask(
    private val repository: SavedDevicesRepository,
    private val name: String
) {
  fun run(): Unit? {
    var device: SavedContactableDevice? =
        repository.cachedDevices?.firstOrNull { it.name == name }
    if (device == null) {
      // On a cache miss, the JSON stored under the name is parsed; an empty or absent string
      // leaves device null.
      val jsonString = c_2.q().getStoredString(name, "")
      if (!jsonString.isNullOrEmpty()) {
        val builder = GsonBuilder()
        builder.registerTypeAdapterFactory(ContactableDeviceAdapter())
        device = builder.create().fromJson(jsonString, SavedContactableDevice::class.java)
      }
    }
    // Returning null tells the caller nothing was deleted; if the lookup fails, nothing is
    // removed.
    if (device == null) return null

    val cached = repository.cachedDevices
    if (cached != null) cached.remove(device)
    val deviceName = device.name

    // The names set is copied to a list, the name is dropped, and the list is written back; if no
    // set is stored, this step is skipped.
    val savedDevices = c_2.q().getSpecialStoredStringSet("saved_devices_names_list")?.toMutableList()
    if (savedDevices != null) {
      savedDevices.remove(deviceName)
      c_2.q().storeSpecialStringSet("saved_devices_names_list", savedDevices)
    }

    c_2.q().removeStoredString(deviceName)

    val lastConnectAttemptName =
        c_2.q().getStoredString("last_connection_attempt_device_name", null)
    val lastAttemptedIp = c_2.q().getStoredString("last_connection_attempt_device_ip", null)
    val lastConnectAttempt =
        if (lastConnectAttemptName != null && lastAttemptedIp != null) ContactableDevice(lastConnectAttemptName, lastAttemptedIp)
        else null
    // The attempt record is cleared only when both its name and IP are stored and the name
    // matches.
    if (lastConnectAttempt != null && device.name == lastConnectAttempt.name) {
      c_2.q().removeStoredString("last_connection_attempt_device_ip")
      c_2.q().removeStoredString("last_connection_attempt_device_name")
    }

    val lastUsedName = c_2.q().getStoredString("last_used_device_name", null)
    if (device.name == lastUsedName) {
      c_2.q().removeStoredString("last_used_device_name")
    }
    return Unit
  }
}
