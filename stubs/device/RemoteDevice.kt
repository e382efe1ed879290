// Stand-in for the TV-control library's connectable device, as a TV service reports to it (not served).
package device

import app.delegate.RemoteService

open class RemoteDevice {
    @JvmField
    val listeners: MutableList<RemoteDeviceListener> = ArrayList()
    var connected = false
        private set
    var pairingType = 0
        private set
    var lastError: Error? = null
        private set

    open fun onConnected() {
        connected = true
    }

    open fun onConnectionError(error: Error) {
        lastError = error
        connected = false
    }

    open fun onPairingRequired(service: RemoteService, pairingType: Int) {
        this.pairingType = pairingType
    }
}
