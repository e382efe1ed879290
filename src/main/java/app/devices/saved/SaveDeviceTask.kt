/*
 * Saves an edited device that already exists under its name, with saves on one repository run one
 * at a time under its mutex. It loads the current version, writes the new one, swaps it into the
 * cache, and moves the MAC entries from the current version's name and IP to the new ones. It
 * returns false if any step fails.
 */
package app.devices.saved

import com.bumptech.glide.c_2
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import storage.SavedDevicesStore

/** Saves an edited device under the repository lock, updates the cache and moves its MAC entries. */
internal class SaveDeviceTask(
    private val deviceToSave: SavedContactableDevice,
    private val initialRepository: SavedDevicesRepository
) {
  suspend operator fun invoke(): Boolean {
    initialRepository.mutex.withLock {
      val name = deviceToSave.name
      val storedDevice =
          withContext(Dispatchers.IO) {
            // storedDevice is the version before this save; its name and IP are where the MAC
            // entries currently live.
            initialRepository.cachedDevices?.firstOrNull { it.name == name }?.let { return@withContext it }
            val jsonString = c_2.q().getStoredString(name, "")
            if (!jsonString.isNullOrEmpty()) {
              val builder = GsonBuilder()
              builder.registerTypeAdapterFactory(ContactableDeviceAdapter())
              builder.create().fromJson(jsonString, SavedContactableDevice::class.java)
            } else {
              null
            }
          } ?: return false

      // The store must already hold a device of this name, so this path never creates a new
      // device.
      if (SavedDevicesStore.findByName(deviceToSave.name) == null) return false

      // A non-null result is the failure; the cache and MAC entries are left untouched.
      val error = SavedDevicesStore.trySave(deviceToSave)
      if (error != null) {
        println("Error saving obj: ${error.message}")
        return false
      }

      val cached = initialRepository.cachedDevices
      if (cached != null) {
        // The cache entry is replaced by matching the name; if none matches, the cache stays as it
        // is.
        val idx = cached.indexOfFirst { it.name == deviceToSave.name }
        if (idx >= 0) cached[idx] = deviceToSave
      }

      SavedDevicesRepository.replaceDeviceEntry(
          oldDeviceName = storedDevice.name,
          oldIp = storedDevice.ip,
          newDeviceName = deviceToSave.name,
          newIp = deviceToSave.ip)
      return true
    }
  }
}
