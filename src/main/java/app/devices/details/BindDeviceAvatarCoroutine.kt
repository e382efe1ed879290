/*
 * Looks up the saved device for an IP on the IO dispatcher and, if one exists, passes the layout,
 * the device and an AvatarNameSetLambda to AvatarXmlLoader on IO, so that a later avatar choice
 * saves the device and refreshes the dialog item.
 */
package app.devices.details

import androidx.constraintlayout.widget.ConstraintLayout
import app.devicedetails.AvatarXmlLoader
import app.devicedetails.DeviceDetailsItem
import app.devices.saved.DeviceNameLookup
import app.devices.saved.SavedDevicesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindDeviceAvatarCoroutine(
  private val deviceIp: String,
  private val layout: ConstraintLayout,
  private val scope: CoroutineScope,
  private val action: DeviceDetailsItem,
  private val viewModel: BottomDeviceDetailsDialogView
) {
  suspend operator fun invoke() {
    val device = withContext(Dispatchers.IO) {
      DeviceNameLookup(
        SavedDevicesRepository.instance, deviceIp).invoke()
    }
    // A null lookup means there is no saved record, so no avatar is loaded.
    if(device != null) {
      withContext(Dispatchers.IO) {
        AvatarXmlLoader(
          layout, device, AvatarNameSetLambda(
            device, scope, action, viewModel, deviceIp
          )
        ).load()
      }
    }
  }
}
