/*
 * Starts service discovery when it is not active, or resets the loop counters of a running
 * discovery, and then has the presenter's serviceProcessor consume its channel.
 */
package app.devices.details

import app.search.ServiceDiscoveryManager
import app.search.getLazyInstance

internal class ConnectionStateUpdater(
    private val presenter: BottomDeviceDetailsDialogView,
    private val fullRefresh: Boolean
) {
    suspend fun run() {
        if (ServiceDiscoveryManager.getLazyInstance().isActive) {
            ServiceDiscoveryManager.getLazyInstance().loopCount = 0
            ServiceDiscoveryManager.getLazyInstance().maxLoops = 2
            if (ServiceDiscoveryManager.getLazyInstance().isActive) {
                if (ServiceDiscoveryManager.getLazyInstance().loopCount >= 2) {
                    ServiceDiscoveryManager.getLazyInstance().resume(true)
                }
            }
        } else {
            // The 2 passed here is the same value given to maxLoops on the active path, and
            // fullRefresh is passed through unchanged.
            ServiceDiscoveryManager.getLazyInstance().start(
                presenter.context,
                2,
                true,
                fullRefresh
            )
        }
        // Runs on both paths, after discovery has been started or adjusted.
        presenter.serviceProcessor.consumeChannel()
    }
}
