package F6

/** The platform a saved device runs, stored by [platformName]. */
enum class PlatformType(val platformName: String) {
    SKY_Q("SkyQ"),
    SKY_PLUS("SkyPlus")
}
