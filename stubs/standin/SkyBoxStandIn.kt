// Stand-in for a Sky set-top box on the network (a device; not rebuilt): on one loopback address it answers
// SSDP M-SEARCH on a UDP port, serves its description XML and its system information (with its MAC) over HTTP,
// and accepts the key protocol on TCP port 49160, recording the key frames it receives.
package standin

import java.io.InputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

class SkyBoxStandIn(
    val address: String,
    val ssdpPort: Int,
    val friendlyName: String,
    val modelName: String = "Sky Q",
    val deviceType: String = "urn:schemas-nds-com:device:SkyServe:2",
    val mac: String = "00:11:22:33:44:55",
    val httpPort: Int = 9006,
    val keyPort: Int = 49160
) : AutoCloseable {

    /** One key packet received: [down] is true for a key press, false for its release. */
    data class KeyFrame(val down: Boolean, val code: Int, val bytes: List<Byte>)

    val usn = "uuid:${friendlyName.hashCode().toUInt()}-standin::$deviceType"

    /** The key packets received, in order. */
    val frames: MutableList<KeyFrame> = CopyOnWriteArrayList()

    /** Every protocol header received (one per key connection for the one-shot mode, one per socket otherwise). */
    val handshakes: MutableList<List<Byte>> = CopyOnWriteArrayList()

    /** The M-SEARCH requests answered. */
    val searches: MutableList<String> = CopyOnWriteArrayList()

    private val host = InetAddress.getByName(address)
    private val udp = DatagramSocket(InetSocketAddress(host, ssdpPort))
    private val http = ServerSocket(httpPort, 50, host)
    private val keys = ServerSocket(keyPort, 50, host)
    private val threads = ArrayList<Thread>()

    @Volatile
    private var open = true

    init {
        threads += daemon("ssdp") { serveSsdp() }
        threads += daemon("http") { acceptLoop(http) { serveHttp(it) } }
        threads += daemon("keys") { acceptLoop(keys) { serveKeys(it) } }
    }

    /** The codes of the keys pressed, in order. */
    fun pressedCodes(): List<Int> = frames.filter { it.down }.map { it.code }

    val descriptionXml: String
        get() = """<?xml version="1.0"?>
<root xmlns="urn:schemas-upnp-org:device-1-0">
  <specVersion><major>1</major><minor>0</minor></specVersion>
  <device>
    <deviceType>$deviceType</deviceType>
    <friendlyName>$friendlyName</friendlyName>
    <manufacturer>Stand-in</manufacturer>
    <modelName>$modelName</modelName>
    <modelDescription>$modelName</modelDescription>
    <UDN>${usn.substringBefore("::")}</UDN>
  </device>
</root>"""

    /**
     * Never multicasts NOTIFY announcements, which UPnP devices send when they join the network
     * and again before their advertisement expires, so clients find it only by searching.
     */
    private fun serveSsdp() {
        val buffer = ByteArray(2048)
        while (open) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                udp.receive(packet)
            } catch (e: Exception) {
                return
            }
            val request = String(buffer, 0, packet.length, Charsets.UTF_8)
            // Every M-SEARCH is answered whatever its ST header asks for, while a UPnP device
            // answers only ssdp:all, upnp:rootdevice, its UUID or its own type.
            if (!request.startsWith("M-SEARCH")) continue
            searches += request
            // The answer carries no EXT header, which UPnP 1.0 requires in search responses.
            val answer = "HTTP/1.1 200 OK\r\n" +
                "CACHE-CONTROL: max-age=120\r\n" +
                "LOCATION: http://$address:$httpPort/description.xml\r\n" +
                "SERVER: Linux/4.9 UPnP/1.0 StandIn/1.0\r\n" +
                "ST: $deviceType\r\n" +
                "USN: $usn\r\n\r\n"
            val bytes = answer.toByteArray(Charsets.UTF_8)
            try {
                udp.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
            } catch (e: Exception) {
            }
        }
    }

    private fun serveHttp(socket: Socket) {
        socket.use {
            val reader = it.getInputStream().bufferedReader()
            val requestLine = reader.readLine() ?: return
            while (true) {
                val line = reader.readLine() ?: break
                if (line.isEmpty()) break
            }
            val path = requestLine.split(' ').getOrNull(1) ?: "/"
            val (status, type, body) = when (path) {
                "/description.xml" -> Triple("200 OK", "text/xml", descriptionXml)
                "/as/system/information" -> Triple("200 OK", "application/json", "{\"MACAddress\":\"$mac\",\"modelName\":\"$modelName\"}")
                else -> Triple("404 Not Found", "text/plain", "not found")
            }
            val bytes = body.toByteArray(Charsets.UTF_8)
            val out = it.getOutputStream()
            out.write(("HTTP/1.1 $status\r\nContent-Type: $type\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray())
            out.write(bytes)
            out.flush()
        }
    }

    /** Reads the 14-byte protocol header ("SKY 000.001\n", 1, 0), then 8-byte key packets until the client closes. */
    private fun serveKeys(socket: Socket) {
        socket.use {
            val input = it.getInputStream()
            val header = readFully(input, 14) ?: return
            handshakes += header.toList()
            while (open) {
                val packet = readFully(input, 8) ?: return
                val code = ((packet[6].toInt() and 0xff) - 224) * 16 + (packet[7].toInt() and 0xff)
                frames += KeyFrame(packet[1].toInt() == 1, code, packet.toList())
            }
        }
    }

    private fun readFully(input: InputStream, count: Int): ByteArray? {
        val bytes = ByteArray(count)
        var read = 0
        while (read < count) {
            val n = try {
                input.read(bytes, read, count - read)
            } catch (e: Exception) {
                -1
            }
            if (n < 0) return null
            read += n
        }
        return bytes
    }

    private fun acceptLoop(server: ServerSocket, handler: (Socket) -> Unit) {
        while (open) {
            val socket = try {
                server.accept()
            } catch (e: Exception) {
                return
            }
            daemon("conn") { handler(socket) }
        }
    }

    private fun daemon(name: String, body: () -> Unit): Thread =
        Thread(body, "standin-box-$address-$name").apply {
            isDaemon = true
            start()
        }

    override fun close() {
        open = false
        udp.close()
        http.close()
        keys.close()
    }
}
