package platform

/** The platform of a saved device, as WakeOnLan reads it; one type with [F6.PlatformType]. */
typealias Service = F6.PlatformType
