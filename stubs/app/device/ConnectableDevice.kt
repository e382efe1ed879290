// Stand-in for the TV library's device (not served under this name): a TV at [ipAddress] with its services.
package app.device

import app.service.DeviceService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class ConnectableDevice(var ipAddress: String, var friendlyName: String? = null) {
    /** The TV's services by their id. */
    val services: MutableMap<String, DeviceService> = ConcurrentHashMap()
    val listeners: MutableList<DeviceListener> = CopyOnWriteArrayList()

    val isConnected: Boolean
        get() = services.values.any { it.isConnected }

    fun addService(service: DeviceService) {
        service.device = this
        services[service.serviceId] = service
    }

    /** True when the services together offer every one of [capabilities]. */
    fun hasCapabilities(vararg capabilities: String): Boolean =
        capabilities.all { cap -> services.values.any { cap in it.capabilities } }

    /** Connects every service; the listeners hear of the first one connected. */
    fun connect() {
        services.values.forEach { it.connect() }
    }

    fun close() {
        services.values.forEach { it.disconnect() }
    }
}
