/*
 * Passes each received datagram's raw buffer and sender address to onData, dropping packets that
 * have no host address.
 */
package ssdp

import discovery.SsdpReceiver
import java.net.DatagramPacket

internal suspend fun SsdpReceiver.processPacket(packet: DatagramPacket) {
    val ip = packet.address.hostAddress ?: run {
        println("SSDP Error: No host! ignoring...")
        return
    }
    onData(retries, packet.data, ip)
}
