/*
 * Runs one pass of SSDP discovery and hands the next pass back to ServiceDiscoveryManager.
 * runDiscovery resets per-loop state. search then sends the request and queues raw answers on
 * channel, while receiver drains them on another coroutine and adds services to registry. The
 * services from connect are reported one by one, and the manager's notify jobs are awaited before
 * the loop counts as done. channel and registry are renewed each loop; receiver.usns lasts for a
 * whole search.
 */
package ssdp

import android.content.Context
import app.discovery.core.ServiceCallback
import app.search.ServiceDiscoveryManager
import callbacks.Action1
import discovery.SsdpReceiver
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.DiscoveredService

/**
 * One SSDP discovery loop: sends the M-SEARCH, hands the answers that arrive within the listening
 * window to [receiver] through [channel], asks each box found for its MACs ([registry] through
 * `connect`) and reports them to [callback]. When the loop is over and the manager still runs, the
 * manager is resumed to count it and start the next.
 */
class DiscoveryTask {
    var manager: ServiceDiscoveryManager? = null
    var callback: ServiceCallback? = null

    /** The answers received on the socket in the current loop, read by [receiver]'s receive loop. */
    var channel = Channel<DatagramPacket>(Channel.UNLIMITED)

    /** The services found in the current loop. */
    val registry: MutableList<DiscoveredService> = Collections.synchronizedList(ArrayList())

    val receiver = SsdpReceiver(this)

    /** True once the last [runDiscovery] has finished. */
    var isDone: Boolean = false

    suspend fun runDiscovery(manager: ServiceDiscoveryManager, context: Context) {
        isDone = false
        this.manager = manager
        callback = manager
        registry.clear()
        // A USN is reported once per search, not once per loop.
        if (manager.loopCount == 0) receiver.usns.clear()
        try {
            search()
            val services = connect(context)
            for (service in services) notifyService(service)
            // toList takes a snapshot, so jobs started after this point are not awaited.
            manager.notifyJobs.children.toList().joinAll()
        } finally {
            // Set even when search or connect throws; in that case the resume below is skipped.
            isDone = true
        }
        if (manager.isActive) manager.resume(true)
    }

    /** Sends the M-SEARCH and collects the answers until the window closes or the manager stops. */
    private suspend fun search() = coroutineScope {
        // A fresh channel each loop, because the previous loop closed its channel and a closed
        // channel refuses trySend.
        channel = Channel(Channel.UNLIMITED)
        val receiving = launch { receiver.startReceiving(Action1 { registry.add(it) }) }
        withContext(Dispatchers.IO) {
            DatagramSocket().use { socket ->
                val request = searchRequest().toByteArray(Charsets.UTF_8)
                val targets = searchAddress.split(',').map { InetAddress.getByName(it.trim()) }
                // Every target gets receiver.retries copies; for example, 3 retries and two hosts
                // make six datagrams.
                repeat(receiver.retries) {
                    for (target in targets) socket.send(DatagramPacket(request, request.size, target, searchPort))
                }
                // receive wakes at least every 250 ms, so the deadline and a stopped manager are
                // noticed within that time.
                socket.soTimeout = 250
                val end = System.currentTimeMillis() + windowMillis
                // Goes on while manager is null or active; only isActive false ends the window
                // early.
                while (System.currentTimeMillis() < end && manager?.isActive != false) {
                    // A new buffer per packet, because queued packets are read later and a shared
                    // buffer would be overwritten; longer datagrams are cut to 8192 bytes.
                    val buffer = ByteArray(8192)
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    channel.trySend(packet)
                }
            }
        }
        // The receive loop reads what is left, then ends on the closed channel.
        channel.close()
        receiving.join()
    }

    /**
     * HOST always names the multicast group, even when searchAddress points elsewhere; MX 2 lets
     * answerers wait up to 2 s, inside the default 3000 ms window.
     */
    private fun searchRequest(): String =
        "M-SEARCH * HTTP/1.1\r\n" +
            "HOST: 239.255.255.250:1900\r\n" +
            "MAN: \"ssdp:discover\"\r\n" +
            "MX: 2\r\n" +
            "ST: ssdp:all\r\n" +
            "\r\n"

    /**
     * Each getter reads its system property on every access, so a change applies from the next
     * loop; an unparseable number falls back to the default.
     */
    companion object {
        /**
         * Where the M-SEARCH goes: the SSDP multicast group unless `ssdp.search.address` names other
         * hosts (comma-separated).
         */
        val searchAddress: String
            get() = System.getProperty("ssdp.search.address") ?: "239.255.255.250"

        /** The SSDP port unless `ssdp.search.port` names another. */
        val searchPort: Int
            get() = System.getProperty("ssdp.search.port")?.toIntOrNull() ?: 1900

        /** How long answers are collected per loop, in ms (`ssdp.search.window.ms`). */
        val windowMillis: Long
            get() = System.getProperty("ssdp.search.window.ms")?.toLongOrNull() ?: 3000L
    }
}
