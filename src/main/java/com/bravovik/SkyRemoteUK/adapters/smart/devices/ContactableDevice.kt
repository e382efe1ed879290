package com.bravovik.SkyRemoteUK.adapters.smart.devices

import d5.DeviceInfo

open class ContactableDevice(open var name: String, open var ip: String) {
    
    var services = mutableListOf<DeviceInfo>()

    /**
     * Adds [service] to [services] and returns whether it was added.
     */
    open fun addService(service: DeviceInfo): Boolean {
        // Duplicates are judged by identifier only; a repeat leaves the list unchanged and returns
        // false.
        services.forEach { if (it.identifier == service.identifier) return false }
        services.add(service)
        return true
    }

    fun removeAllServices() {
        services.clear()
    }
}
