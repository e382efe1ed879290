/*
 * Forwards each save unchanged to WakeOnLan.storeMacsForDevice, so both names write the same MAC
 * records.
 */
package storage

import app.wol.WakeOnLan

/** The store of a box's MAC addresses for Wake-on-LAN; the same store as [WakeOnLan.storeMacsForDevice]. */
object DeviceStore {
    fun save(deviceName: String, deviceIp: String, adapterName: String, macs: List<String>) {
        WakeOnLan.storeMacsForDevice(deviceName, deviceIp, adapterName, macs)
    }
}
