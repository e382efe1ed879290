// Stand-in for the TV library's device listener (not served under this name).
package app.device

import app.service.DeviceService
import app.service.command.ServiceCommandError

interface DeviceListener {
    fun onDeviceConnected(connectableDevice: ConnectableDevice)
    fun onDeviceDisconnected(connectableDevice: ConnectableDevice)
    fun onDeviceUpdated(connectableDevice: ConnectableDevice)
    fun onPairingRequired(connectableDevice: ConnectableDevice, deviceService: DeviceService, pairingType: Int)
    fun onConnectionError(connectableDevice: ConnectableDevice, error: ServiceCommandError?)
}
