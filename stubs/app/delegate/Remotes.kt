// Stand-ins for the TV-control library's services per protocol (not served): the fields that
// discovery.service.ServiceFactory sets when it builds them.
package app.delegate

import app.remote.RemoteClient
import config.RemoteConfig
import model.DeviceDescription

class AirPlayRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config) {
    @JvmField var dispatcher: Any? = null
}

/**
 * Adds nothing to the base and has no commands of its own, unlike the library's DIAL service;
 * RokuRemote below is likewise empty.
 */
class DialRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config)

class DlnaRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config) {
    @JvmField var client: RemoteClient? = null
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }
}

class NetcastRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config) {
    @JvmField var state: Int = 0
    @JvmField var eventHandler: Any? = null
    @JvmField var items: ArrayList<Any?> = ArrayList()
}

class RokuRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config)

class WebOsRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config) {
    @JvmField var delegate: Any? = null
    @JvmField var requests: MutableMap<Any, Any> = HashMap()
    @JvmField var subscriptions: MutableMap<Any, Any> = HashMap()
}
