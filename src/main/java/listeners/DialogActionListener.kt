/*
 * Confirm callback of a device dialog: it runs ShowDeviceDetailsTask for the named device, with
 * the host and the sheet's root layout, in the host's coroutine scope.
 */
package listeners

import androidx.constraintlayout.widget.ConstraintLayout
import app.delegate.TaggedDelegate
import app.search.ShowDeviceDetailsTask
import kotlinx.coroutines.launch
import ui.buttondialog.ButtonDialog

/**
 * The confirm button of a device dialog opened from the search screen's device sheet: the saved
 * device [deviceName] is forgotten and the sheet over [rootLayout] is dismissed, in the host's scope.
 */
class DialogActionListener(
    private val host: TaggedDelegate,
    private val deviceName: String,
    private val rootLayout: ConstraintLayout,
    private val kind: Int,
) : (ButtonDialog) -> Unit {
    override fun invoke(dialog: ButtonDialog) {
        // When the host gives no scope, the tap does nothing.
        val scope = host.getScope() ?: return
        // The task is launched rather than run inline, so the click returns at once and the task
        // lives only as long as the host's scope.
        scope.launch { ShowDeviceDetailsTask(deviceName, host, rootLayout).run() }
    }
}
