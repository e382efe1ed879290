package app.discovery

/** Discovery's name of [d5.DeviceInfo]. */
typealias DeviceInfo = d5.DeviceInfo
