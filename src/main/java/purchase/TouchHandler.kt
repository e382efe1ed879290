/*
 * One click handler class serves two buttons of the remove-ads screen, chosen by kind.
 */
package purchase

import android.view.View
import androidx.core.view.isVisible
import billing.BillingListeners
import com.bravovik.SkyRemoteUK.removeads.RemoveAdsActivity

/**
 * Taps on the remove-ads screen. [kind] 0: the buy button starts the purchase; else: the overlay
 * is closed and the buy page shows again.
 */
class TouchHandler(val activity: RemoveAdsActivity, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> BillingListeners.instance.buyNoAds(activity)
            else -> {
                // The overlay is optional in the binding, so a layout without it only resets the
                // flipper.
                activity.binding.app5141ProgressOverlayRa?.isVisible = false
                // Child 0 of the flipper is the page that returns.
                activity.binding.app5141ViewFlipperRa.displayedChild = 0
            }
        }
    }
}
