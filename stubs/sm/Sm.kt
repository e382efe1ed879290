// Stand-ins for the TV-control library's "SM" (UPnP MediaRenderer) service and its handler (not served).
package sm

import app.delegate.RemoteService
import app.remote.RemoteClient
import config.RemoteConfig
import model.DeviceDescription

class SmHandler(val kind: Int)

class SmRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config) {
    @JvmField var handler: SmHandler? = null
    @JvmField var client: RemoteClient? = null
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }
}
