/*
 * Hands one DeviceInfo to the presenter's serviceProcessor through its suspending sendService
 * call.
 */
package app.devices.details

import d5.DeviceInfo

internal class DeviceGroupSaver(
    private val presenter: BottomDeviceDetailsDialogView,
    private val service: DeviceInfo
) {
    suspend fun run() {
        presenter.serviceProcessor.sendService(service)
    }
}
