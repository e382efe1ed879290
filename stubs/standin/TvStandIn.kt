// Stand-in for a TV on the network (a device; not rebuilt): on one loopback address it answers SSDP M-SEARCH as a
// UPnP media renderer, serves its description over HTTP and changes its volume on POST /volume/up, /volume/down
// and /volume/mute?on=0|1.
package standin

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

class TvStandIn(
    val address: String,
    val ssdpPort: Int,
    val friendlyName: String,
    val httpPort: Int = 18060,
    initialVolume: Int = 10
) : AutoCloseable {

    @Volatile
    var volume: Int = initialVolume
        private set

    @Volatile
    var muted: Boolean = false
        private set

    private val host = InetAddress.getByName(address)
    private val udp = DatagramSocket(InetSocketAddress(host, ssdpPort))
    private val http = ServerSocket(httpPort, 50, host)

    @Volatile
    private var open = true

    init {
        daemon { serveSsdp() }
        daemon {
            while (open) {
                val socket = try {
                    http.accept()
                } catch (e: Exception) {
                    break
                }
                daemon { serveHttp(socket) }
            }
        }
    }

    private fun serveSsdp() {
        val buffer = ByteArray(2048)
        while (open) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                udp.receive(packet)
            } catch (e: Exception) {
                return
            }
            // Answers every M-SEARCH whatever its ST and sends no NOTIFY announcements, unlike a
            // UPnP device, which answers only matching searches and announces itself.
            if (!String(buffer, 0, packet.length).startsWith("M-SEARCH")) continue
            // No CACHE-CONTROL, EXT or SERVER header, all of which UPnP requires in a search
            // response.
            val answer = ("HTTP/1.1 200 OK\r\nLOCATION: http://$address:$httpPort/tv.xml\r\n" +
                "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\nUSN: uuid:tv-$address::urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n")
                .toByteArray()
            try {
                udp.send(DatagramPacket(answer, answer.size, packet.socketAddress))
            } catch (e: Exception) {
            }
        }
    }

    private fun serveHttp(socket: Socket) {
        socket.use {
            val reader = it.getInputStream().bufferedReader()
            val request = reader.readLine() ?: return
            while ((reader.readLine() ?: "").isNotEmpty()) {
            }
            val path = request.split(' ').getOrNull(1) ?: "/"
            val body = when {
                // No specVersion or UDN element, though the UPnP device description requires both.
                path == "/tv.xml" -> "<?xml version=\"1.0\"?><root><device>" +
                    "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>" +
                    "<friendlyName>$friendlyName</friendlyName><manufacturer>Stand-in TV</manufacturer>" +
                    "<modelName>Stand-in</modelName></device></root>"
                path == "/volume/up" -> synchronized(this) { volume = minOf(100, volume + 1); "ok" }
                path == "/volume/down" -> synchronized(this) { volume = maxOf(0, volume - 1); "ok" }
                path.startsWith("/volume/mute") -> { muted = path.endsWith("on=1"); "ok" }
                else -> null
            }
            val bytes = (body ?: "not found").toByteArray()
            val status = if (body != null) "200 OK" else "404 Not Found"
            it.getOutputStream().write("HTTP/1.1 $status\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray() + bytes)
        }
    }

    private fun daemon(body: () -> Unit) {
        Thread(body, "standin-tv-$address").apply {
            isDaemon = true
            start()
        }
    }

    override fun close() {
        open = false
        udp.close()
        http.close()
    }
}
