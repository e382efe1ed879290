/*
 * A function object that forwards a typed PIN to the TV's service.
 */
package app.pairing

import app.device.ConnectableDevice
import app.service.DeviceService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sends the PIN typed in the pairing dialog to the TV's [service] (kind 2: PIN pairing). */
class PairingAction(
    private val scope: CoroutineScope,
    private val service: DeviceService,
    private val device: ConnectableDevice,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(pin: String) {
        // Runs on the IO dispatcher, off the caller's thread; invoke returns at once, before the
        // key is sent.
        scope.launch(Dispatchers.IO) { service.sendPairingKey(pin) }
    }
}
