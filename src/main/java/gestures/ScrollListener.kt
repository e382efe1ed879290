/*
 * Watches touches without consuming them, so the view's own handling still runs after this
 * listener.
 */
package gestures

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a scrolling container; kind 6 is the search screen's refresh area, which keeps
 * the touch from the surrounding scroll view while it is pressed so the refresh control gets it.
 */
class ScrollListener(private val activity: Activity, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the press needs the request: the parent keeps it for the rest of the current
        // gesture.
        if (kind == 6 && event.actionMasked == MotionEvent.ACTION_DOWN) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false leaves every event to the view itself.
        return false
    }
}
