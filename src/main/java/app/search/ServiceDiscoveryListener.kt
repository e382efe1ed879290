package app.search

import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import d5.DeviceInfo

/** Told what [ServiceDiscoveryManager] finds. */
interface ServiceDiscoveryListener {
    /** A discovery loop ended; [loop] is the loop count. */
    fun onLoopEnded(loop: Int)

    /** A service of a saved device was found; [ipChanged] tells whether the device's IP changed. */
    fun onSavedDeviceFound(dev: DeviceInfo, savedDevice: SavedContactableDevice, ipChanged: Boolean)

    /** A service of an unsaved device was found. */
    fun onDeviceFound(dev: DeviceInfo)

    /** Discovery stopped. */
    fun onDiscoveryFinished() {}
}
