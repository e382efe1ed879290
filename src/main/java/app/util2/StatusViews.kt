/*
 * View helpers for fading a view out to INVISIBLE, sending status text to the enclosing device
 * details sheet, and posting delayed view tasks.
 */
package app.util2

import android.view.View
import android.widget.TextView
import app.devices.details.BottomDeviceDetailsDialogView
import app.devices.details.StatusTextUpdater

/** Fades the view out over [durationMs] (it stays laid out, invisible), then runs [end]. */
fun View.fadeOutWithDefaults(durationMs: Long, end: () -> Unit) {
    // INVISIBLE rather than GONE keeps the view's space, so the surrounding layout does not shift.
    SharedUtils.fadeOutWithDefaults(this, durationMs, Runnable { end() }, View.INVISIBLE)
}

/**
 * Shows [text] in this status view of the device details sheet, sized by the dimension
 * [textSizeRes] and coloured [colorRes], with the status indicator shown when [visible], and fades
 * it in.
 */
fun TextView.applyStatus(text: String, textSizeRes: Int, colorRes: Int, visible: Boolean) {
    var view: View = this
    // Walks up the parent chain to the first BottomDeviceDetailsDialogView. If the chain ends
    // before one is found, the status is silently dropped.
    while (view !is BottomDeviceDetailsDialogView) view = view.parent as? View ?: return
    StatusTextUpdater(view, text, textSizeRes, colorRes, visible, null).run()
}

/** Runs tasks on a view's message queue. */
object ViewTasks {
    /** Posts [task] on [view] after [delayMs]; [kind] names the caller's task. */
    @JvmStatic
    fun schedule(kind: Int, delayMs: Long, view: View, task: Runnable) {
        // The task runs on the view's handler thread once the delay has passed.
        view.postDelayed(task, delayMs)
    }
}
