/*
 * For kind 14, the sheet's callback is cleared only while it is still this dispatcher, so a
 * callback set since then is kept; any other kind does nothing.
 */
package G7

import app.devices.details.BottomDeviceDetailsDialogView
import app.remote.CallbackDispatcher

/** Kind 14: the remote screen's device sheet was dismissed; it lets go of the dispatcher. */
class DialogDismissListener(
    private val kind: Int,
    private val dispatcher: CallbackDispatcher,
    private val dialog: BottomDeviceDetailsDialogView
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            14 -> if (dialog.callback === dispatcher) dialog.callback = null
        }
    }
}
