/*
 * Turns vertical drags into discrete steps and forwards every other touch event unchanged.
 */
package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import callbacks.DragCallback
import kotlin.math.abs

/** Passes the press and release of a drag control to its [callback]; each [STEP] pixels dragged up or down is a step. */
class DragListener(private val callback: DragCallback) : View.OnTouchListener {
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Example: with anchor 100, a move to 55 is 45 px, so a step up, and the anchor
            // becomes 55; each event gives at most one step.
            if (abs(event.y - lastY) >= STEP) {
                callback.onStep(view, event.y < lastY)
                lastY = event.y
            }
            return true
        }
        // Non-move events, such as the press, reset the anchor before being forwarded.
        lastY = event.y
        callback.invoke(event, view)
        return true
    }

    companion object {
        const val STEP = 40f
    }
}
