/*
 * Looks up a saved device by name on the IO dispatcher and, if one exists, applies it to the
 * search screen on the main thread.
 */
package app.search

import app.devices.saved.SavedDevicesRepository
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveSavedDeviceTask(
    private val deviceName: String,
    private val activity: SearchActivityNew
) {
    suspend fun run() {
        val saved = withContext(Dispatchers.IO) {
            SavedDevicesRepository.instance.findDeviceByName(deviceName)
        } ?: return
        withContext(Dispatchers.Main) {
            ApplySavedDeviceTask(activity, saved).run()
        }
    }
}
