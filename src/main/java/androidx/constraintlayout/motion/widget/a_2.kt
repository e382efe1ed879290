package androidx.constraintlayout.motion.widget

import android.view.View
import android.widget.FrameLayout
import com.bravovik.SkyRemoteUK.remoteselect.RemoteSelectActivity
import com.bravovik.SkyRemoteUK.removeads.RemoveAdsActivity
import com.bumptech.glide.c_2

/**
 * A [Runnable] whose [kind] selects the task; [a] and [b] are the values it works on.
 *  - 23: loads the remote picker's banner, unit id [b], into its ad container
 *  - 26: the remove-ads screen shows its message page
 */
class a_2(val kind: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val activity = a as RemoteSelectActivity
                activity.scrollStateHelper = c_2.u(activity, activity.findViewById<View>(2131361911) as FrameLayout, b as String, null, 24)
            }
            26 -> {
                val activity = a as RemoveAdsActivity
                activity.binding.app5141ViewFlipperRa.displayedChild = 1
            }
        }
    }
}
