// Stand-in for the TV library's service that names its TV's maker group (not served under this name).
package app.service

open class NameService(serviceId: String, description: ServiceDescription) : DeviceService(serviceId, description) {
    /** The TV's event service, added to the device beside this one. */
    fun toEvent(): DeviceService = DeviceService("$serviceId-events", description)
}
