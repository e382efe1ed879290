/*
 * Coroutine body run after a successful purchase. It hides the buy button through the screen's
 * binding, so it has to run on the main thread.
 */
package purchase

import androidx.core.view.isVisible
import com.bravovik.SkyRemoteUK.removeads.RemoveAdsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After a purchase: the buy button goes, as there is nothing left to buy. */
class PurchaseCoroutine(val activity: RemoveAdsActivity, val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.rmActServeButtonRa.isVisible = false
    }
}
