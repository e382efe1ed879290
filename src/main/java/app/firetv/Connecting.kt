/*
 * Event carrying a device that has been found but is not yet connected.
 */
package app.firetv

import app.device.ConnectableDevice
import com.bumptech.glide.c_2

data class Connecting(val connectableDevice: ConnectableDevice) : c_2()
