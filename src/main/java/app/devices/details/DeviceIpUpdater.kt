/*
 * Copies a saved device's IP into the details list by rewriting the IP row, having the adapter
 * replace it, and recording the IP on the presenter.
 */
package app.devices.details

import app.devicedetails.ActionType
import app.devicedetails.DeviceDetailsItem
import app.devicedetails.TextItem
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice

internal class DeviceIpUpdater(
    private val presenter: BottomDeviceDetailsDialogView,
    private val device: SavedContactableDevice
) {
    fun run() {
        val newIp = device.ip
        // Nothing happens when the presenter has no adapter.
        presenter.adapter?.let {
            // Takes the first row whose actionType is IP; it must also be a TextItem or nothing
            // changes.
            val ipItem = (it.groups.b_2 as ArrayList<J7.a_2>).flatMap { group -> group.items }.firstNotNullOfOrNull { item ->
                (item as? DeviceDetailsItem).takeIf { row -> row?.actionType == ActionType.IP }
            }
            if (ipItem != null && ipItem is TextItem) {
                ipItem.value = newIp
                it.replaceItem(ipItem)

                presenter.currentDeviceIp = newIp
                // The rename callback fires only when a current name is set, and it passes that
                // name, not the new IP.
                presenter.currentDeviceName?.let { name ->
                    presenter.callback?.onDeviceRenamed(name)
                }
            }
        }
    }
}
