package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import callbacks.DragCallback

/** Passes every touch of a drag control to its [callback]. */
class DragListener(private val callback: DragCallback) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        callback.invoke(event, view)
        return true
    }
}
