// Stand-in for the TV-control library's device listener (not served).
package device

import errors.RemoteError

interface RemoteDeviceListener {
    fun onConnectionFailed(device: RemoteDevice, error: RemoteError)
}
