/*
 * Stores the callback on the receiver, then runs the receive loop on the IO dispatcher and
 * suspends until the loop ends.
 */
package ssdp

import callbacks.Action1
import discovery.SsdpReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SsdpReceiver.startReceiving(callback: Action1) {
    this.callback = callback
    withContext(Dispatchers.IO) {
        receiveLoop(this)
    }
}
