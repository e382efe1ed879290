package volumecontrol

import com.bumptech.glide.c_2

/** No external volume device: forget the current one. */
object VolumeIdle : c_2()

/** Connect again to the last device saved in the preferences. */
object VolumeReconnect : c_2()

/** Let the user pick the device. */
object VolumePickDevice : c_2()

/** Look the device with address [key] up among the found TVs and connect it. */
class VolumeDeviceLookup(val key: String) : c_2()

/** The TV connected (the discovery listener's event). */
typealias VolumeDeviceConnected = app.firetv.Connected

/** A usable TV was found or picked: it becomes the saved target (the discovery listener's event). */
typealias VolumeDeviceSelected = app.firetv.Connecting

/** The TV went away (the discovery listener's event). */
typealias VolumeDisconnected = app.firetv.DisconnectedState

/** Connecting or a command failed (the discovery listener's event). */
typealias VolumeFailed = app.firetv.Failed
