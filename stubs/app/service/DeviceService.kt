// Stand-in for the TV library's device service (not served under this name): one way of talking to a TV.
package app.service

import app.device.ConnectableDevice

open class DeviceService(val serviceId: String, val description: ServiceDescription) {
    var device: ConnectableDevice? = null
    var capabilities: List<String> = emptyList()
    open var pairingType: Int = 0

    @Volatile
    var isConnected: Boolean = false
        protected set

    /** Connects and tells the device's listeners. */
    open fun connect() {
        isConnected = true
        device?.let { d -> d.listeners.forEach { it.onDeviceConnected(d) } }
    }

    open fun disconnect() {
        val wasConnected = isConnected
        isConnected = false
        if (wasConnected) device?.let { d -> d.listeners.forEach { it.onDeviceDisconnected(d) } }
    }

    /** Completes a PIN pairing. */
    open fun sendPairingKey(pin: String) {
        connect()
    }
}
