/*
 * Builds a list entry from the found device's name and IP plus its service, appends it to the
 * search screen's adapter, signals the insertion and hides the no-devices label.
 */
package app.search

import app.discovery.DeviceInfo
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.search.SearchActivityNew

class AddDeviceToListTask(
    private val deviceInfo: DeviceInfo,
    private val serviceInfo: DeviceInfo,
    private val activity: SearchActivityNew
) {
    fun run() {
        val contactable = ContactableDevice(deviceInfo.name, deviceInfo.ip)
        contactable.addService(serviceInfo)
        val adapter = activity.availableDevicesListAdapter
        val devices = adapter.devices
        devices.add(contactable)
        // The entry was just appended, so it is last: two entries before gives size three and
        // index 2.
        val index = devices.size - 1
        adapter.notifyItemInserted(index)
        activity.toggleNoDevicesLabel(false)
    }
}
