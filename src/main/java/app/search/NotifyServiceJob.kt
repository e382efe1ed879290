/*
 * Runs a ServiceDiscoveryTask for one found service inside whatever coroutine invokes it, so the
 * job can be passed straight to a launch call.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import model.DiscoveredService

/** Hands one found service to the discovery manager's saved-device matching. */
class NotifyServiceJob(
    private val info: DiscoveredService,
    private val manager: ServiceDiscoveryManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServiceDiscoveryTask(info, manager).run()
    }
}
