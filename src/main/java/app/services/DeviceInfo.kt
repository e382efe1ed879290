package app.services

/** A service a device offers, as the device details groups name it. */
typealias DeviceInfo = d5.DeviceInfo
