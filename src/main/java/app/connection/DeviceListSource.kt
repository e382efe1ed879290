/*
 * Two fixed origins, and start stores which one the device came from.
 */
package app.connection

/** Which list a device to connect to was picked from; handed to the connection screen as `connection_referer`. */
enum class DeviceListSource {
    MANUAL_DEVICE,
    AVAILABLE_DEVICE
}
