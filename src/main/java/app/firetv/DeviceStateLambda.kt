package app.firetv

import app.device.ConnectableDevice
import app.smart.presenter.SmartDevicePresenter

class DeviceStateLambda(
    private val helper: Any,
    private val type: Int,
) : Function1<Any?, Unit> {
    /**
     * Type 0 reports [value] to the presenter as Connecting, or DisconnectedState when null; any other
     * type appends [value] to the list in helper and throws on null.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val device = value as ConnectableDevice?
                val presenter = helper as SmartDevicePresenter
                if (device != null) {
                    presenter.updateEvent(Connecting(device))
                } else {
                    presenter.updateEvent(DisconnectedState)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = helper as MutableList<Any>
                list.add(value!!)
            }
        }
    }
}
