/*
 * Coroutine body that checks whether the no-ads product is owned and routes the answer to the
 * remove-ads screen.
 */
package purchase

import anim.fadeOut
import billing.BillingListeners
import com.android.billingclient.api.BillingClient
import com.bravovik.SkyRemoteUK.removeads.RemoveAdsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Asks billing whether the no-ads product is owned: an owned purchase is restored as a purchase,
 * no answer is the no-internet state, and otherwise the loading cover goes so the buy button shows.
 */
class RefreshCoroutine(val activity: RemoveAdsActivity, val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val (responseCode, purchase) = BillingListeners.instance.queryNoAdsPurchase()
        // Any non-OK code is handled as no internet, not only network errors.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            activity.onNoInternet()
        } else if (purchase != null) {
            // Reuses the purchase-result path with OK, so a restored purchase is handled the same
            // way as a new one.
            activity.onPurchaseResult(BillingClient.BillingResponseCode.OK, purchase)
        } else {
            // Nothing is owned, so the loading cover fades out and leaves the buy page usable.
            activity.binding.loadingContainer.fadeOut()
        }
    }
}
