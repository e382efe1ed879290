/*
 * Matches one found service against the cached saved devices and reports it. An unmatched service
 * goes straight to notifyListener as a new device. A saved match may get its Wake-on-LAN MACs
 * stored and takes the found IP, and it is written back before the listener hears of it when a new
 * service identifier or a changed IP calls for a save.
 */
package app.search

import app.devices.saved.SavedDevicesRepository
import app.discovery.DeviceInfo
import app.discovery.services.DiscoveredService
import app.remote.connect.SkyType
import app.wol.WakeOnLan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceDiscoveryTask(
    private val discoveredDevice: DeviceInfo,
    private val manager: ServiceDiscoveryManager
) {
    suspend fun run() {
        val devices = SavedDevicesRepository.instance.cachedDevices
        val saved = devices?.firstOrNull { it.isAssociatedWith(discoveredDevice) }
        if (saved == null) {
            manager.notifyListener(discoveredDevice, null, false)
            return
        }

        val macs = (discoveredDevice as DiscoveredService).macAddresses
        if (macs != null) {
            val skyTypeRaw = com.bumptech.glide.c_2.q().getString("sky_last_sky_type", null)
            val skyType = skyTypeRaw?.let { enumValueOf<SkyType>(it) }
            // The adapter key is "Sky" + the stored type name + "Adapter"; before any type is
            // stored there is no key, and the MACs are not stored.
            if (skyType != null) WakeOnLan.storeMacsForDevice(
                saved.name, saved.ip,
                "Sky" + skyType.name + "Adapter", macs
            )
        }

        // Compared before the next line overwrites the saved IP; afterwards the two would always
        // match.
        val ipChanged = saved.ip != discoveredDevice.ip
        saved.ip = discoveredDevice.ip

        if (!manager.writeAllowed) {
            println("Service discovery write illegal!")
        }

        // With writing off, && skips addServiceIdentifier, so no identifier is added and nothing
        // is saved, though the in-memory IP was already updated.
        val shouldSave = manager.writeAllowed &&
                (saved.addServiceIdentifier(discoveredDevice) || ipChanged)
        if (shouldSave) {
            println("Service Discovery: New service added: ${discoveredDevice.serviceName}")
            val success = withContext(Dispatchers.IO) {
                SavedDevicesRepository.instance.saveDevice(saved)
            }
            // After a failed save the listener never hears of this service.
            if (success) {
                manager.notifyListener(discoveredDevice, saved, ipChanged)
            }
        } else {
            manager.notifyListener(discoveredDevice, saved, ipChanged)
        }
    }
}
