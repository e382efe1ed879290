/*
 * Walks a snapshot of the found services, queries each box's info endpoint, and stores the MAC
 * address it reports.
 */
package net.ssdp

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import model.DiscoveredService
import skyinfo.SkyInfoClient

/** Asks each found box for its info and keeps the MAC it reports on its service, for Wake-on-LAN. */
class RegisterDeviceJob(
    private val registry: List<DiscoveredService>,
    private val context: Context
) : suspend (CoroutineScope) -> List<DiscoveredService> {

    override suspend fun invoke(scope: CoroutineScope): List<DiscoveredService> {
        // Copies the list under its lock, so the loop, which suspends on network calls, holds no
        // lock and works on a fixed set.
        val services = synchronized(registry) { ArrayList(registry) }
        for (service in services) {
            // Boxes are asked one after another, and the 2000 ms limit applies to connect and read
            // separately. A silent box can therefore delay the loop by several seconds.
            val info = SkyInfoClient.fetchInfo(service.ip, 2000)
            val json = info.getOrNull() ?: continue
            val mac = json.optString("MACAddress", "")
            // An empty or missing MACAddress leaves any earlier value untouched.
            if (mac.isNotEmpty()) service.macAddresses = listOf(mac)
        }
        // Returns the snapshot, so services added to the registry meanwhile are not in the result.
        return services
    }
}
