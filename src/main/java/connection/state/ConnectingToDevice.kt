/*
 * Connection status for the device currently being connected to. The device is assigned after
 * construction rather than passed in.
 */
package connection.state

import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice

class ConnectingToDevice : ConnectionStatus() {

    /**
     * The device we are connecting to
     */
    lateinit var device: ContactableDevice

    /**
     * device is lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException until it has been set on this object and on any object
     * compared with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectingToDevice) return false

        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }

    override fun toString(): String {
        return "ConnectingToDevice(device=$device)"
    }
}
