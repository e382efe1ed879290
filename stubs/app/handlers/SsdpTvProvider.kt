// Stand-in for the TV library's SSDP discovery provider (not served under this name): searches for UPnP media
// renderers where the app's SSDP search goes (the `ssdp.search.*` settings of ssdp.DiscoveryTask), reads each
// answer's description and hands the TVs found to the discovery manager.
package app.handlers

import app.device.ConnectableDevice
import app.discovery.DiscoveryManager
import app.service.ServiceDescription
import app.service.TvVolumeService
import ssdp.DiscoveryTask
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

class SsdpTvProvider(private val manager: DiscoveryManager) : ServiceHandler(2) {
    @Volatile
    private var socket: DatagramSocket? = null

    override fun start() {
        super.start()
        Thread({ search() }, "tv-ssdp").apply { isDaemon = true }.start()
    }

    override fun stop() {
        super.stop()
        socket?.close()
    }

    /**
     * Sends the search once and listens for a single window of DiscoveryTask.windowMillis, then
     * ends. The library's SSDP provider repeats its search on a timer, so here a TV that answers
     * after the window closes is never found until start runs again.
     */
    private fun search() {
        val request = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\n" +
            "ST: $RENDERER\r\n\r\n").toByteArray()
        try {
            DatagramSocket().use { s ->
                socket = s
                s.soTimeout = 250
                for (host in DiscoveryTask.searchAddress.split(',')) {
                    s.send(DatagramPacket(request, request.size, InetAddress.getByName(host.trim()), DiscoveryTask.searchPort))
                }
                val end = System.currentTimeMillis() + DiscoveryTask.windowMillis
                while (started && System.currentTimeMillis() < end) {
                    val packet = DatagramPacket(ByteArray(4096), 4096)
                    try {
                        s.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    val answer = String(packet.data, 0, packet.length)
                    val location = answer.split("\r\n").firstOrNull { it.startsWith("LOCATION:", true) }
                        ?.substringAfter(':')?.trim() ?: continue
                    runCatching { describe(location) }.getOrNull()?.let { manager.onDeviceFound(it) }
                }
            }
        } catch (e: Exception) {
            println("TV search failed: ${e.message}")
        }
    }

    /** The TV described at [location], or null when it is no media renderer. */
    private fun describe(location: String): ConnectableDevice? {
        val url = URL(location)
        val document = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
        fun text(tag: String): String? = document.getElementsByTagName(tag).item(0)?.textContent?.trim()
        if (text("deviceType")?.contains("MediaRenderer") != true) return null
        val description = ServiceDescription(url.host, text("friendlyName"), null, text("manufacturer"))
        val device = ConnectableDevice(url.host, description.friendlyName)
        device.addService(TvVolumeService(description, url.port))
        return device
    }

    companion object {
        const val RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1"
    }
}
