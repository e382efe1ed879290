/*
 * Turns a TV lookup result into presenter actions. A missing TV becomes a failure event; a found
 * TV is wired to the presenter's listener and started on a new thread.
 */
package volumecontrol

import app.smart.presenter.SmartDevicePresenter
import tv.TvDevice

/** Result of a device lookup: a found TV gets the presenter's listener and is connected. */
class LookupCallback(private val presenter: SmartDevicePresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(found: Any?) {
        val device = found as TvDevice?
        if (device == null) {
            presenter.updateEvent(VolumeFailed(Exception("Error: TV not found")))
            return
        }
        val listener = presenter.helper as VolumeDeviceListener
        // The contains check keeps repeated lookups from registering the same listener twice.
        if (!device.listeners.contains(listener)) device.listeners.add(listener)
        Thread(tv.DeviceTask(device, 0)).start()
    }
}
