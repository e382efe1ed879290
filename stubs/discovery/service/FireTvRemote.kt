// Stand-in for the TV-control library's Fire TV service (not served): the device it reports to.
package discovery.service

import app.delegate.RemoteService
import config.RemoteConfig
import device.RemoteDevice
import model.DeviceDescription

class FireTvRemote(description: DeviceDescription, config: RemoteConfig) : RemoteService(description, config) {
    @JvmField
    var device: RemoteDevice? = null
}
