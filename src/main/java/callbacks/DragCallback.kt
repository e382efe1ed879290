package callbacks

import android.view.MotionEvent
import android.view.View
import app.ui.externaltv.ExternalTvFragment
import com.bravovik.SkyRemoteUK.R

/** Receives the touches of a drag control; kind 28 hands them to the external TV screen. */
class DragCallback(private val target: Any, private val kind: Int) : (MotionEvent, View) -> Unit {
    override fun invoke(event: MotionEvent, view: View) {
        (target as ExternalTvFragment).onTouchButton(event, view, R.string.a4_hint_drag)
    }
}
