package app.search

import app.discovery.DeviceDiscovery
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Waits one second, then updates the search UI of [activity]
 * if the scope is still active and the search still runs.
 */
class SearchTimeoutCoroutine(val activity: SearchActivityNew) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // If the job was cancelled or the search has already stopped, the UI is not updated and
        // only the log line is printed.
        if (scope.isActive && DeviceDiscovery.getInstance().isSearching) {
            activity.showRefresh(false, true)
        } else {
            println("Still searching weird!. Exitng!")
        }
    }
}
