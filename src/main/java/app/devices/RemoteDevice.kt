package app.devices

/** The platform of the connected box as a connector reports it; one type with [F6.PlatformType]. */
typealias RemoteDevice = F6.PlatformType
