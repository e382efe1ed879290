/*
 * Lists the platforms a saved device can have, each paired with the string it is stored and
 * compared by.
 */
package F6

/** The platform a saved device runs, stored by [platformName]. */
enum class PlatformType(val platformName: String) {
    SKY_Q("SkyQ"),
    SKY_PLUS("SkyPlus"),

    /** A Sky box whose model the connector doesn't tell (FlexibleHolder.getPlatform). */
    USER_PLATFORM_SKY("Sky");

    /** The stored name, as the connection flow reads it. */
    val value: String get() = platformName
}
