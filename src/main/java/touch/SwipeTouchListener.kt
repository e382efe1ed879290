/*
 * Consumes every touch event of its view, so the view's own onTouchEvent does not run; moves are
 * ignored.
 */
package touch

import android.view.MotionEvent
import android.view.View

/**
 * Touch feedback for a tappable view: the view shrinks to [pressScale] while pressed and springs
 * back when released; a release inside the view counts as a tap and runs [onTap].
 */
class SwipeTouchListener(
    private val onTap: (View) -> Unit,
    private val pressScale: Float = 0.9f
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.animate().scaleX(pressScale).scaleY(pressScale).setDuration(100).start()
            }
            MotionEvent.ACTION_UP -> {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                // Coordinates are view-local; with width 200, a release at x 210 or at a negative
                // x is off the view and gives no tap.
                if (event.x >= 0 && event.y >= 0 && event.x <= view.width && event.y <= view.height) {
                    // performClick runs the view's click listener and accessibility click, then
                    // onTap runs as well.
                    view.performClick()
                    onTap(view)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
        }
        return true
    }
}
