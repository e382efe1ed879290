package app.platform

/** The platform a connected box runs; one type with [F6.PlatformType]. */
typealias PlatformType = F6.PlatformType
