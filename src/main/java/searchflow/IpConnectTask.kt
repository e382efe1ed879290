/*
 * Coroutine body that finds a saved device by name and asks the search screen to connect to it.
 */
package searchflow

import app.devices.saved.SavedDevicesRepository
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Connects the search screen to the saved device [deviceName] at its stored IP: the device is looked
 * up in the saved-devices store, then handed to the connection screen on the main thread.
 */
class IpConnectTask(
    private val deviceName: String,
    private val activity: SearchActivityNew,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = SavedDevicesRepository.instance
        // Loads the cache before reading cachedDevices; a null cache is still handled on the next
        // line.
        store.loadCache()
        // The first device with exactly this name wins. With no match, or no cache, the task ends
        // without doing anything.
        val device = store.cachedDevices?.firstOrNull { it.name == deviceName } ?: return
        // Switches to the main thread only for the screen call, because that call touches the
        // activity.
        withContext(Dispatchers.Main) { activity.connectToSavedDevice(device) }
    }
}
