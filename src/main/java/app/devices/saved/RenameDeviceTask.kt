/*
 * Renames a saved device found by its old name in the cache or in stored JSON. It writes the
 * device back under the new name and drops the old name's entry. Records of the last connection
 * attempt, the last-used device and the MAC entries that pointed at the old name are moved to the
 * new one. It returns true on success or a no-op rename, and false otherwise.
 */
package app.devices.saved

import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.google.gson.GsonBuilder
import storage.SavedDevicesStore

/** Renames a saved device and moves its stored keys and MAC entries to the new name. */
internal class RenameDeviceTask(
    private val newName: String,
    private val oldName: String,
    private val repository: SavedDevicesRepository
) {
  fun run(): Boolean {
    // An empty new name is rejected. Renaming to the same name succeeds without touching storage.
    if (newName == "") return false
    if (oldName == newName) return true

    val device: SavedContactableDevice =
        repository.cachedDevices?.firstOrNull { it.name == oldName } ?: run {
          val jsonString = c_2.q().getStoredString(oldName, "")
          if (!jsonString.isNullOrEmpty()) {
            val builder = GsonBuilder()
            builder.registerTypeAdapterFactory(ContactableDeviceAdapter())
            builder.create().fromJson(jsonString, SavedContactableDevice::class.java)
          } else {
            null
          }
        } ?: return false

    val oldDeviceName = device.name
    device.name = newName
    if (SavedDevicesStore.store(device)) {
      // These records are read after the new entry is stored but before the old entry is removed,
      // so they still hold the old name for the comparisons below.
      val lastConnectAttemptName =
          c_2.q().getStoredString("last_connection_attempt_device_name", null)
      val lastAttemptedIp = c_2.q().getStoredString("last_connection_attempt_device_ip", null)
      val lastConnectAttempt =
          if (lastConnectAttemptName != null && lastAttemptedIp != null) ContactableDevice(lastConnectAttemptName, lastAttemptedIp)
          else null
      val lastConnectedAttemptedDevice = lastConnectAttempt?.name
      val lastUsedDeviceName = c_2.q().getStoredString("last_used_device_name", null)

      val savedDevices = c_2.q().getSpecialStoredStringSet("saved_devices_names_list")?.toMutableList()
      if (savedDevices != null) {
        savedDevices.remove(oldDeviceName)
        c_2.q().storeSpecialStringSet("saved_devices_names_list", savedDevices)
      }

      c_2.q().removeStoredString(oldDeviceName)
      // The attempt record is rewritten only if its name matched and an IP was stored with it,
      // because lastConnectAttempt is null unless both keys exist.
      if (lastConnectedAttemptedDevice == oldDeviceName) {
        val currentIp = device.ip
        c_2.q().storeString("last_connection_attempt_device_name", newName)
        c_2.q().storeString("last_connection_attempt_device_ip", currentIp)
      }
      if (lastUsedDeviceName == oldDeviceName) {
        c_2.q().storeString("last_used_device_name", newName)
      }
      // The IP is unchanged by a rename, so the MAC entries move only from the old name to the new
      // one.
      SavedDevicesRepository.replaceDeviceEntry(oldName, device.ip, newName, device.ip)
      return true
    } else {
      device.name = oldDeviceName
      return false
    }
  }
}
