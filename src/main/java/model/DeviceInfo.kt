package model

/** The discovered-service name of [d5.DeviceInfo]. */
typealias DeviceInfo = d5.DeviceInfo
