/*
 * Turns a saved device's recorded services into device details rows, finding the device by the IP
 * address the string holds.
 */
package app.devicedetails

import app.devices.saved.DeviceIpLookup
import app.devices.saved.SavedDevicesRepository

/**
 * The services this phone has seen on the saved device at this IP address, one row each (its type
 * and identifier); null when no saved device has this address or it has none.
 */
fun String.getServices(): List<DeviceDetailsItem>? {
    val device = DeviceIpLookup(SavedDevicesRepository.instance, this).find() ?: return null
    if (device.serviceIdentifiers.isEmpty()) return null
    // Each pair destructures to identifier and type; the type's name is the first argument and the
    // identifier fills the other two, e.g. ("abc", T) gives ServiceTextItem("T", "abc", "abc").
    return device.serviceIdentifiers.map { (identifier, type) -> ServiceTextItem(type.name, identifier, identifier) }
}
