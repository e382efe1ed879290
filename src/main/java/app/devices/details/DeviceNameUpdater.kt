/*
 * Applies a rename to a details input row: it runs DeviceNameSaver on the main dispatcher, and
 * only on success sets the row's name and notifies the callback.
 */
package app.devices.details

import app.devicedetails.DeviceDetailsInputItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeviceNameUpdater(
    private val presenter: BottomDeviceDetailsDialogView,
    private val ipAddress: String,
    private val deviceName: String,
    private val device: DeviceDetailsInputItem
) {
    suspend fun run() {
        val name = deviceName
        val status = withContext(Dispatchers.Main) {
            DeviceNameSaver(presenter, ipAddress, name).run()
        }

        if (status) {
            device.deviceName = name
            presenter.callback?.onDeviceRenamed(name)
        }
        // The row is replaced in the adapter whether or not the save succeeded.
        presenter.adapter?.replaceItem(device)
    }
}
