/*
 * Sets the DelayElapsed status on the view model after suspending for one second.
 */
package app.connection

import kotlinx.coroutines.delay

class DelayedStatusUpdate(private val viewModel: ConnectionViewModel) {
    suspend fun run() {
        delay(1000)
        viewModel.setStatus(ConnectionStatus.DelayElapsed)
    }
}
