/*
 * Saves the device on the IO dispatcher, then updates the dialog's list item with the new drawable
 * on the Main dispatcher. The update runs only after SaveDeviceTask returns.
 */
package app.devices.details

import app.devicedetails.DeviceDetailsItem
import app.devices.saved.SaveDeviceTask
import app.devices.saved.SavedDevicesRepository
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshDeviceActionCoroutine(
  private val device: SavedContactableDevice,
  private val action: DeviceDetailsItem,
  private val drawableResId: Int,
  private val viewModel: BottomDeviceDetailsDialogView,
  private val deviceId: String
) {
  suspend operator fun invoke() {
    withContext(Dispatchers.IO) {
      SaveDeviceTask(
        device, SavedDevicesRepository.instance).invoke()
    }
    // If the save throws, this step is skipped and the item keeps its old drawable.
    withContext(Dispatchers.Main) {
      NotifyItemChangedCoroutine(
        action, drawableResId, viewModel, deviceId
      ).invoke()
    }
  }
}
