/*
 * Routes a drag control's input to the external TV fragment passed as target, which must be an
 * ExternalTvFragment or the cast throws. Touches go to it with the drag hint, and volume steps
 * become volume keys sent from an IO coroutine.
 */
package callbacks

import android.view.MotionEvent
import android.view.View
import app.ui.externaltv.ExternalTvFragment
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Receives the touches of a drag control; kind 28 hands them to the external TV screen. */
class DragCallback(private val target: Any, private val kind: Int) : (MotionEvent, View) -> Unit {
    override fun invoke(event: MotionEvent, view: View) {
        (target as ExternalTvFragment).onTouchButton(event, view, R.string.hint_drag)
    }

    /** A drag step on the volume control turns the TV's volume up or down through the host's volume presenter. */
    fun onStep(view: View, up: Boolean) {
        val fragment = target as ExternalTvFragment
        // Only steps on the volume layout count; with no binding nothing matches.
        if (view !== fragment.binding?.volumeLayout) return
        // Returns when the host isn't the smart remote activity or has no presenter; a presenter
        // with no scope launches nothing.
        val presenter = (fragment.activity as? SmartOnlineContainerActivity)?.presenter ?: return
        presenter.getScope()?.launch(Dispatchers.IO) {
            presenter.sendKey(view.context, if (up) "volume_vol_up" else "volume_vol_down") {}
        }
    }
}
