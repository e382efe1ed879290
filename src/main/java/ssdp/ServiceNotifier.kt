/*
 * Posts a discovered service to the callback only when it is a ServiceDiscoveryManager that is
 * still active. It launches NotifyServiceJob in a new scope built from that manager's
 * scopeContext; otherwise the service is dropped.
 */
package ssdp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.DiscoveredService
import app.search.NotifyServiceJob
import app.search.ServiceDiscoveryManager

internal fun DiscoveryTask.notifyService(info: DiscoveredService) = run {
    val callback = callback as ServiceDiscoveryManager?
    if (callback != null && callback.isActive) {
        CoroutineScope(callback.scopeContext).launch(block = NotifyServiceJob(info, callback))
    }
}
