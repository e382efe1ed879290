/*
 * A Runnable that makes a screen update chosen by kind, casting target and value to the types that
 * kind needs.
 */
package tasks

import android.view.View
import android.widget.FrameLayout
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.remoteselect.RemoteSelectActivity
import com.bravovik.SkyRemoteUK.removeads.RemoveAdsActivity
import com.bumptech.glide.c_2

/**
 * A [Runnable] whose [kind] selects the task; [target] and [value] are the values it works on.
 *  - 23: loads the remote picker's banner, unit id [value], into its ad container
 *  - 26: the remove-ads screen shows its message page
 */
class ScreenTask(val kind: Int, val target: Any?, val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // target must be a RemoteSelectActivity and value a String, or the casts throw; the
            // result of c_2.u is kept in scrollStateHelper.
            23 -> {
                val activity = target as RemoteSelectActivity
                activity.scrollStateHelper = c_2.u(activity, activity.findViewById<View>(R.id.adContainer) as FrameLayout, value as String, null, 24)
            }
            26 -> {
                val activity = target as RemoveAdsActivity
                // Index 1 is the flipper's second child.
                activity.binding.app5141ViewFlipperRa.displayedChild = 1
            }
        }
    }
}
