// Stand-in for the TV-control library's device service base (not served).
package app.delegate

import config.RemoteConfig
import model.DeviceDescription

open class RemoteService(@JvmField var description: DeviceDescription, @JvmField var config: RemoteConfig) {
    @JvmField
    var pairingType: Int = 1
}
