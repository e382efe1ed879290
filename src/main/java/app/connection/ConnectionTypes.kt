/*
 * Decides which connection types this phone can use and offers them as buttons in a message
 * dialog; pressing a button dismisses the dialog and hands its type to the selection callback.
 */
package app.connection

import android.app.Activity
import android.content.Context
import android.hardware.ConsumerIrManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.SelectionCallback
import com.bravovik.SkyRemoteUK.App
import ui.message.MessageDialog

object ConnectionTypes {
    /** IR when the phone has an IR emitter; INPUT always. */
    fun getSupported(): Collection<ConnectionType> {
        // The service lookup may give null, and even a manager that exists is checked for an
        // emitter before IR is offered.
        val ir = App.instance.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        return if (ir != null && ir.hasIrEmitter()) listOf(ConnectionType.IR, ConnectionType.INPUT)
        else listOf(ConnectionType.INPUT)
    }

    /** Shows the supported types over [parent], [selected] marked; the chosen one goes to [callback]. */
    fun showPicker(activity: Activity, parent: ConstraintLayout, selected: ConnectionType, callback: SelectionCallback) {
        val dialog = MessageDialog(activity)
        dialog.messageBinding.messageDialogText.text = selected.name
        for (type in getSupported()) {
            val label = if (type == selected) "${type.name} ✓" else type.name
            dialog.addButton(label) {
                // The dialog is dismissed before the callback runs, so the picker is closed before
                // the chosen screen starts.
                it.dismiss()
                callback.invoke(type)
            }
        }
        dialog.show(parent)
    }
}
