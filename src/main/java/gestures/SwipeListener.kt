/*
 * Forwards every touch on a swipe control to the external TV fragment, together with the swipe
 * hint string. The target must be an ExternalTvFragment, because the cast throws for any other
 * type.
 */
package gestures

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.ui.externaltv.ExternalTvFragment
import com.bravovik.SkyRemoteUK.R

/** Touch listener of a swipe control; kind 7 hands the touches to the external TV screen. */
class SwipeListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        (target as ExternalTvFragment).onTouchButton(event, view, R.string.hint_swipe)
        // Every event is consumed, so the fragment receives the whole gesture and the view never
        // handles it.
        return true
    }
}
