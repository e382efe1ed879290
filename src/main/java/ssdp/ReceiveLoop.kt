/*
 * Pulls datagrams from the current task's channel one at a time while the calling scope is active,
 * and hands each one to processPacket. The loop returns without error when no task is set or the
 * channel is already closed. A ClosedReceiveChannelException or any other exception ends the loop
 * with a printed message instead of propagating to the caller.
 */
package ssdp

import discovery.SsdpReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ClosedReceiveChannelException

internal suspend fun SsdpReceiver.receiveLoop(scope: CoroutineScope) {
    try {
        while (scope.shouldContinueReceiving()) {
            // The task is read again on every pass, so a task that is replaced or cleared takes
            // effect before the next packet.
            val task = task ?: run {
                println("ssdp No callback!")
                return
            }
            val socketChannel = task.channel
            if (socketChannel.isClosedForReceive) {
                println("Channel is closed for receive.")
                return
            }
            val packet = socketChannel.receive()
            processPacket(packet)
        }
    } catch (e: ClosedReceiveChannelException) {
        println("Channel was closed. Stopping packet reception.")
    } catch (e: Exception) {
        println("An unexpected error occurred: ${e.message}")
    }
}

private fun CoroutineScope.shouldContinueReceiving(): Boolean = isActive
