// Stand-in for the TV library's discovery manager (not served under this name): the registered service kinds,
// their providers, the found devices and the listeners told about them.
package app.discovery

import android.content.Context
import android.net.wifi.WifiManager
import app.device.ConnectableDevice
import app.device.DeviceListener
import app.firetv.SmartDeviceListener
import app.handlers.ServiceHandler
import app.handlers.ServiceHandlerStep
import app.handlers.SsdpTvProvider
import discovery.service.ServiceFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class DiscoveryManager(context: Context) {
    val factories: MutableList<ServiceFactory> = CopyOnWriteArrayList()
    val discoveryProviders: MutableList<ServiceHandler> = CopyOnWriteArrayList()
    var pairingLevel: Int = 0
    var capabilityFilters: List<DiscoveryFilter> = emptyList()
    val allDevices: MutableMap<String, ConnectableDevice> = ConcurrentHashMap()
    val compatibleDevices: MutableMap<String, ConnectableDevice> = ConcurrentHashMap()
    val discoveryListeners: MutableList<DeviceListener> = CopyOnWriteArrayList()

    @Volatile
    var running: Boolean = false

    val multicastLock: WifiManager.MulticastLock =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .createMulticastLock("DiscoveryManager")

    /** Registers a service kind; one provider serves each provider kind. */
    fun register(factory: ServiceFactory, handler: ServiceHandler) {
        factories.add(factory)
        if (discoveryProviders.none { it.kind == handler.kind }) {
            discoveryProviders.add(
                when (handler.kind) {
                    1 -> ServiceHandlerStep()
                    2 -> SsdpTvProvider(this)
                    else -> handler
                }
            )
        }
    }

    /** A device is compatible when it offers every capability of some filter (or no filter is set). */
    fun isCompatible(device: ConnectableDevice): Boolean =
        capabilityFilters.isEmpty() || capabilityFilters.any { device.hasCapabilities(*it.capabilities.toTypedArray()) }

    /** A provider found [device]: it is kept, and told about when compatible. */
    fun onDeviceFound(device: ConnectableDevice) {
        val key = deviceKey(device)
        allDevices[key] = device
        if (isCompatible(device) && compatibleDevices.put(key, device) == null) notifyDeviceAdded(device)
    }

    fun notifyDeviceAdded(device: ConnectableDevice) {
        discoveryListeners.forEach { (it as? SmartDeviceListener)?.setupDevice(this, device) }
    }

    fun notifyDeviceRemoved(device: ConnectableDevice) {
        discoveryListeners.forEach { it.onDeviceDisconnected(device) }
    }

    companion object {
        @Volatile
        private var current: DiscoveryManager? = null

        var instance: DiscoveryManager?
            @JvmName("peekInstance") get() = current
            @JvmName("putInstance") set(value) {
                current = value
            }

        @JvmStatic
        fun getInstance(): DiscoveryManager = current ?: throw IllegalStateException("DiscoveryManager not initialised")

        @JvmStatic
        fun deviceKey(device: ConnectableDevice): String = device.ipAddress
    }
}
