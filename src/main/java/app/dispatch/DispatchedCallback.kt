/*
 * Delivers the outcome of a device query to a callback on the main thread.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import app.device.ConnectableDevice

/** Hands [device] (or null when its query failed) to [callback] on the main thread (kind 29: device-info reply). */
class DispatchedCallback(
    private val kind: Int,
    private val callback: (ConnectableDevice?) -> Unit,
    val device: ConnectableDevice
) {
    fun dispatch(found: Boolean) {
        // Posted rather than run directly, so the callback runs later even when dispatch is called
        // on the main thread; found false hands it null.
        Handler(Looper.getMainLooper()).post { callback(if (found) device else null) }
    }
}
