package tv

/** A TV found on the network (the device of the TV library). */
typealias TvDevice = app.device.ConnectableDevice
