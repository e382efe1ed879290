/*
 * Routes the connect result. Only a non-null device with kind 0 starts a lookup by its ip; every
 * other case calls observeLayout.
 */
package volumecontrol

import app.smart.presenter.SmartDevicePresenter
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice

/**
 * Result of VolumeController.connect: kind 0 looks the saved device up by its address, kind 1
 * (no device) shows the device picker.
 */
class ConnectCallback(private val presenter: SmartDevicePresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(device: Any?) {
        // A value that is not a ContactableDevice throws ClassCastException here.
        val saved = device as ContactableDevice?
        if (kind == 0 && saved != null) {
            presenter.updateEvent(VolumeDeviceLookup(saved.ip))
        } else {
            presenter.observeLayout()
        }
    }
}
