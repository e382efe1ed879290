/*
 * Sends a service through the presenter's serviceProcessor and, when notifyCallback is true,
 * launches a DeviceIpUpdater on the main dispatcher in the callback's scope.
 */
package app.devices.details

import d5.DeviceInfo
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeviceSavingCoordinator(
    private val presenter: BottomDeviceDetailsDialogView,
    private val service: DeviceInfo,
    private val notifyCallback: Boolean,
    private val device: SavedContactableDevice
) {
    suspend fun run() {
        presenter.serviceProcessor.sendService(service)
        if (notifyCallback) {
            presenter.callback?.let {
                // Skipped without error when there is no callback or the callback has no scope.
                it.scope?.let { scope ->
                    scope.launch(Dispatchers.Main) {
                        DeviceIpUpdater(presenter, device).run()
                    }
                }
            }
        }
    }
}
