/*
 * Lets callers ask a device list screen for its current search mode.
 */
package screens

/** A screen that lists devices in some [SearchMode]. */
interface DeviceEvents {
    fun getMode(): SearchMode
}
