/*
 * Stores a device in saved form: its services are turned into an identifier-to-type map, and later
 * services are matched against that map. from builds the copy, adds the source's services and
 * converts them, leaving services empty. isAssociatedWith and addServiceIdentifier both work on
 * serviceIdentifiers, while the platform and avatar lookups resolve stored names.
 */
package com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices

import android.content.Context
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import d5.DeviceInfo
import F6.PlatformType
import l5.ServiceType
import java.util.UUID

/**
 * A device to be saved that has a name and an IP address.
 */
class SavedContactableDevice(
        var adapterName: String,
        var platformName: String? = null,
        var serviceIdentifiers: MutableMap<String, ServiceType> = mutableMapOf(),
        var id: String = UUID.randomUUID().toString(),
        var avatarName: String = DEF_AVATAR_NAME,
        friendlyName: String,
        ip: String
) : ContactableDevice(friendlyName, ip) {
    
    companion object {
        const val DEF_AVATAR_NAME = "list_item_smart_device"  

        /** A saved copy of [device] with its name, IP and its services' identifiers. */
        fun from(device: ContactableDevice, adapterName: String, platformName: String?): SavedContactableDevice {
            // Each copy gets a new random id and the default avatar name.
            val saved = SavedContactableDevice(adapterName = adapterName, platformName = platformName, friendlyName = device.name, ip = device.ip)
            device.services.forEach { saved.addService(it) }
            // With remove set to true, the copy keeps only identifiers, not the service objects.
            saved.convertDiscoveredServices(remove = true)
            return saved
        }
    }
    
    /**
     * Returns whether [service] is associated with this device.
     */
    fun isAssociatedWith(service: DeviceInfo): Boolean {
        serviceIdentifiers.forEach {
            if (service.type == it.value) {
                // ES_IPP identifiers are compared after stripUuid on both sides; other types need
                // an exact identifier match. A null strip result prints a message and moves on to
                // the next entry.
                when (service.type) {
                    ServiceType.ES_IPP -> {
                        val usn = DeviceInfo.stripUuid(service.identifier)
                        val storedUsn = DeviceInfo.stripUuid(it.key)
                        if (usn == null || storedUsn == null) println("There was an issue with stripping the uuid!")
                        else if (usn == storedUsn) return true
                    }

                    else -> {
                        if (service.identifier == it.key) return true
                    }
                }
            }
        }
        
        return false
    }
    
    fun addServiceIdentifier(service: DeviceInfo) = addServiceIdentifier(
            identifier = service.identifier,
            type = service.type
    )
    
    fun addServiceIdentifier(identifier: String, type: ServiceType): Boolean {
        // The first type stored for an identifier is kept; a repeat returns false without changing
        // it.
        if (!serviceIdentifiers.containsKey(identifier)) {
            serviceIdentifiers[identifier] = type
            return true
        }
        return false
    }

    fun getPlatformType(): PlatformType? {
        // Null when platformName is null or no PlatformType has that platformName.
        return platformName?.let { PlatformType.values().find { e -> e.platformName == it } }
    }

    /* services */

    /**
     * Adds all the services in [services] to [serviceIdentifiers] and removes them if [remove] is set
     */
    fun convertDiscoveredServices(remove: Boolean) {
        // Walking from the end keeps removeAt(i) from shifting entries not yet visited.
        for (i in services.size - 1 downTo 0) {
            addServiceIdentifier(services[i])
            if (remove) services.removeAt(i)
        }
    }

    fun getAvatarResource(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when no drawable has that name.
        return resources.getIdentifier(avatarName, "drawable", context.packageName)
    }
}
