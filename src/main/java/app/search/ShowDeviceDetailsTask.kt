/*
 * Deletes the named saved device on the IO dispatcher, then on the main thread dismisses the
 * details dialog view tagged inside the given layout, if one is there.
 */
package app.search

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.delegate.TaggedDelegate
import app.devices.details.BottomDeviceDetailsDialogView
import app.devices.saved.SavedDevicesRepository
import app.views.dismiss
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowDeviceDetailsTask(
    private val deviceName: String,
    private val dialogHost: TaggedDelegate,
    private val dialogParentLayout: ConstraintLayout
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SavedDevicesRepository.instance.deleteDevice(deviceName)
        }
        // Runs only after the delete has finished; with no tagged view, nothing is dismissed.
        withContext(Dispatchers.Main) {
            val dialog = dialogParentLayout
                .findViewWithTag<View>("BottomDeviceDetailsDialogView") as BottomDeviceDetailsDialogView?
            dialog?.dismiss()
        }
    }
}
