/*
 * Saves a new device name: it turns the presenter's stats on, waits one second, then runs
 * RenameDeviceTask on the IO dispatcher.
 */
package app.devices.details

import app.devices.saved.RenameDeviceTask
import app.devices.saved.SavedDevicesRepository
import app.search.ServiceDiscoveryManager
import app.search.getLazyInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class DeviceNameSaver(
    private val presenter: BottomDeviceDetailsDialogView,
    private val address: String,
    private val deviceName: String
) {
    suspend fun run(): Boolean {
        presenter.setStatsEnabled(true)
        delay(1000L)
        val repo = SavedDevicesRepository.instance

        val renamed = withContext(Dispatchers.IO) {
            // The repository mutex is held for the whole task, so this rename does not interleave
            // with other code holding the same lock.
            repo.mutex.withLock { RenameDeviceTask(deviceName, address, repo).run() }
        }
        // On failure the presenter's name and the discovery cache stay as they were and false is
        // returned.
        if (renamed) {
            presenter.currentDeviceName = deviceName
            ServiceDiscoveryManager.getLazyInstance().cache.clear()
        }
        return renamed
    }
}
