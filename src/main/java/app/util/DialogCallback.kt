/*
 * A confirm action that finishes the dispatcher's target when that target is an Activity;
 * otherwise the click does nothing.
 */
package app.util

import android.app.Activity
import app.remote.CallbackDispatcher
import ui.buttondialog.ButtonDialog

/** A device dialog's confirm button; kind 7 (disconnect on the remote screen) leaves the remote screen. */
class DialogCallback(private val target: CallbackDispatcher, private val kind: Int) : (ButtonDialog) -> Unit {
    override fun invoke(dialog: ButtonDialog) {
        (target.target as? Activity)?.finish()
    }
}
