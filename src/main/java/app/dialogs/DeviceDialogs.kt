/*
 * Gives the remote screen one entry point to the device confirm dialogs by forwarding to
 * DeviceDialogFactory.
 */
package app.dialogs

import android.content.Context
import dialogbuilder.DeviceDialogFactory
import ui.buttondialog.ButtonDialog
import ui.dialog2.AnimatedDialogView

/** The device sheet's confirm dialogs on the remote screen: the same dialogs as [DeviceDialogFactory]. */
object DeviceDialogs {
    /**
     * All four arguments pass through unchanged, so the dialog and its callback behave as the
     * factory's.
     */
    fun create(context: Context, forConnect: Boolean, deviceName: String, callback: (ButtonDialog) -> Unit): AnimatedDialogView =
        DeviceDialogFactory.create(context, forConnect, deviceName, callback)
}
