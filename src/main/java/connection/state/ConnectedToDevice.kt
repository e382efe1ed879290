/*
 * Connection update that pairs the UiState with the saved device it connected to. Two instances
 * are equal only when both the adapter and the device match.
 */
package connection.state

import app.remote.connect.UiState
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice

class ConnectedToDevice(val adapter: UiState, val device: SavedContactableDevice) : ConnectionUpdate() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedToDevice) return false

        if (adapter != other.adapter) return false
        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields as 31 * adapter hash + device hash. For example, adapter hash 2 and
        // device hash 5 give 31 * 2 + 5 = 67.
        var result = adapter.hashCode()
        result = 31 * result + device.hashCode()
        return result
    }

    override fun toString(): String {
        return "Connected(adapter=$adapter, device=$device)"
    }
}
