package app.devices

/** A service a device offers, as the device details sheet names it. */
typealias DeviceInfo = d5.DeviceInfo
