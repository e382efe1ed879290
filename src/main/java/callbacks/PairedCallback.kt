/*
 * A no-argument callback whose single effect is setting the listener's ready flag to true.
 */
package callbacks

import tv.TvDevice
import volumecontrol.VolumeDeviceListener
import volumecontrol.ready

/** Runs after a TV's volume service connected: the listener's volume becomes ready. */
class PairedCallback(
    private val kind: Int,
    private val device: TvDevice,
    private val listener: VolumeDeviceListener
) : () -> Unit {
    override fun invoke() {
        listener.ready = true
    }
}
