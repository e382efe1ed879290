/*
 * Volume-control names over the discovery listener. Each one forwards to a listener member, so all
 * state lives on the listener itself.
 */
package volumecontrol

import kotlinx.coroutines.Job

/** The listener the volume presenter attaches to its TV: the discovery listener. */
typealias VolumeDeviceListener = app.firetv.SmartDeviceListener

/** Whether the TV's volume is ready, i.e. its connection was reported. */
var VolumeDeviceListener.ready: Boolean
    get() = notified
    set(value) {
        // Writing ready changes notified directly.
        notified = value
    }

/** Cancels the presenter's pending reconnect. */
fun VolumeDeviceListener.cancelPending() {
    (presenter?.job as Job?)?.cancel(null)
}

/** Stops listening to [device] and disconnects it. */
fun VolumeDeviceListener.detachFrom(device: tv.TvDevice) {
    disconnect(device)
}
