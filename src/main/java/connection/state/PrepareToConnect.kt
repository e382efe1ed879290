/*
 * Connection update naming the device about to be connected to. Instances with equal devices are
 * equal and hash alike, so a repeated update for the same device compares equal.
 */
package connection.state

import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice

class PrepareToConnect(val device: ContactableDevice) : ConnectionUpdate() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrepareToConnect) return false

        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }

    override fun toString(): String {
        return "PrepareToConnect(device=$device)"
    }
}
