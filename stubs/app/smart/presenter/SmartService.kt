// Stand-in for the TV library's Samsung-style TV service (not served under this name).
package app.smart.presenter

import app.service.DeviceService
import app.service.ServiceDescription

open class SmartService(serviceId: String, description: ServiceDescription) : DeviceService(serviceId, description) {
    /** The volume controller the TV reports to. */
    class Controller {
        var presenter: SmartDevicePresenter? = null
    }

    val controller = Controller()

    fun toEvent(): DeviceService = DeviceService("$serviceId-events", description)
}
