package app.devices.saved

import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.sync.Mutex
import storage.SavedDevicesStore
import support.AppEnvironment
import wol.WakeUpController

/** In-memory cache of saved devices, plus the lock that guards edits to them. */
class SavedDevicesRepository {

  companion object {
    /**
     * Single shared instance.
     */
    val instance: SavedDevicesRepository = SavedDevicesRepository()

    /** Moves the MAC entries stored for the old name and IP to the new name and IP. */
    fun replaceDeviceEntry(
        oldDeviceName: String,
        oldIp: String,
        newDeviceName: String,
        newIp: String
    ) {
      // Nothing is moved when no MACs exist for the old name and IP.
      val macs = WakeUpController.loadMacsForDevice(oldDeviceName, oldIp, AppEnvironment.context()) ?: return
      WakeUpController.storeMacsForDevice(newDeviceName, newIp, AppEnvironment.context(), macs)
    }
  }

  /**
   * SaveDeviceTask holds this lock across its lookup, save and cache update.
   */
  val mutex = Mutex()

  /**
   * Null until loadCache runs; lookups then fall back to storage.
   */
  var cachedDevices: MutableList<SavedContactableDevice>? = null

  fun loadCache() {
    // Synchronized so concurrent first calls read storage once; later calls keep the existing
    // list.
    synchronized(this) { if (cachedDevices == null) cachedDevices = SavedDevicesStore.loadAll().toMutableList() }
  }

  /** The cached devices, under the names the search screen reads them by. */
  val devices: List<SavedContactableDevice>? get() = cachedDevices
  val items: List<SavedContactableDevice>? get() = cachedDevices

  /** Saves an edited device (see SaveDeviceTask). */
  suspend fun saveDevice(device: SavedContactableDevice): Boolean = SaveDeviceTask(device, this).invoke()

  suspend fun update(device: SavedContactableDevice): Boolean = saveDevice(device)

  /** Saves a new device; false when a device of that name is saved already or the write fails. */
  fun add(device: SavedContactableDevice): Boolean {
    if (findDeviceByName(device.name) != null) return false
    if (!SavedDevicesStore.store(device)) return false
    cachedDevices?.add(device)
    return true
  }

  fun findDeviceByName(name: String): SavedContactableDevice? = DeviceNameLookup(this, name).invoke()

  fun deleteDevice(name: String) {
    DeleteDeviceTask(this, name).run()
  }
}
