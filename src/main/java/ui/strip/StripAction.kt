/*
 * Callable as a plain function: invoke launches disconnect on Dispatchers.IO in scope and returns
 * without waiting for it.
 */
package ui.strip

import app.service.DeviceService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A dialog button's action on a TV service; kind 15 cancels the pairing by disconnecting the service. */
class StripAction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val service: DeviceService
) : () -> Unit {
    override fun invoke() {
        scope.launch(Dispatchers.IO) { service.disconnect() }
    }
}
