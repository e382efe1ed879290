package platform

/** The platform a connector reports for the user's box; one type with [F6.PlatformType]. */
typealias UserPlatform = F6.PlatformType
