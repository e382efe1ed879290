/*
 * Event carrying a device that has finished connecting, sent to the presenter.
 */
package app.firetv

import app.device.ConnectableDevice
import com.bumptech.glide.c_2

data class Connected(val connectableDevice: ConnectableDevice) : c_2()
