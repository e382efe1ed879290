/*
 * Being a (TvDevice) -> Unit function object, it fits wherever a device lambda is expected; each
 * call posts one event to the presenter.
 */
package devicepicker

import app.smart.presenter.SmartDevicePresenter
import tv.TvDevice
import volumecontrol.VolumeDeviceSelected

/** The device picker's choice becomes the presenter's selected volume device. */
class DevicePickerListener(private val presenter: SmartDevicePresenter) : (TvDevice) -> Unit {
    override fun invoke(device: TvDevice) {
        presenter.updateEvent(VolumeDeviceSelected(device))
    }
}
