package app.devices.details

import app.devicedetails.DeviceDetailsItem
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AvatarNameSetLambda(
  private val device: SavedContactableDevice,
  private val scope: CoroutineScope,
  private val action: DeviceDetailsItem,
  private val viewModel: BottomDeviceDetailsDialogView,
  private val deviceId: String
) : (Pair<String, Int>) -> Unit {
  override fun invoke(pair: Pair<String, Int>) {
    // The Int is the new drawable resource id. The name is set before the save is launched.
    val (avatarName, drawableResId) = pair
    device.avatarName = avatarName
    scope.launch(Dispatchers.IO) {
      RefreshDeviceActionCoroutine(
        device, action, drawableResId, viewModel, deviceId)
        .invoke()
    }
  }
}
