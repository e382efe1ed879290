/*
 * Keeps one BillingClient per attached activity in a process-wide instance and passes its results
 * to the registered listeners. attach replaces the client and remembers the activity. detach ends
 * the connection only for that same activity, so an earlier screen's detach does not undo a later
 * screen's attach. wasConnected outlives detaches, so every successful connection after the first
 * becomes onBillingRestored.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bravovik.SkyRemoteUK.ads.inapp.InAppPurchaseCallback

/**
 * The app's one billing connection and the screens listening to it. A screen attaches (or
 * registers) while it is shown and detaches when it is not.
 */
class BillingListeners private constructor() {

    var listeners: MutableList<BillingListener>? = null

    private var client: BillingClient? = null
    private var attached: Activity? = null
    private var wasConnected = false

    fun addListener(listener: BillingListener) {
        // The list is created on the first add, and a listener that is already present is not
        // added twice.
        val list = listeners ?: mutableListOf<BillingListener>().also { listeners = it }
        if (!list.contains(listener)) list.add(listener)
    }

    /** Connects billing for [activity] and tells the listeners how it went. */
    fun attach(activity: Activity) {
        attached = activity
        // Built on the application context, so the client does not hold the activity.
        val billingClient = BillingClient(activity.applicationContext)
        client = billingClient
        billingClient.startConnection { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Read before it is set, so the first OK gives onBillingConnected and later ones
                // give onBillingRestored.
                val restored = wasConnected
                wasConnected = true
                forEachListener { if (restored) it.onBillingRestored() else it.onBillingConnected() }
            } else {
                forEachListener {
                    // Any failed connection is reported both as no internet and as an error,
                    // whatever its response code.
                    it.onNoInternet()
                    it.onError()
                }
            }
        }
    }

    /** Ends the connection that [activity] attached. */
    fun detach(activity: Activity) {
        // An identity check: a detach from a screen that is no longer the attached one leaves the
        // current connection alone.
        if (attached !== activity) return
        client?.endConnection()
        client = null
        attached = null
    }

    fun register(activity: Activity) = attach(activity)

    fun unregister(activity: Activity) = detach(activity)

    /** The owned purchase of the no-ads product, or null; the result code tells whether billing answered. */
    fun queryNoAdsPurchase(): Pair<Int, Purchase?> {
        // Before attach, or after detach, this answers SERVICE_UNAVAILABLE with no purchase.
        val billingClient = client ?: return BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE to null
        val (result, purchases) = billingClient.queryPurchases(NO_ADS_PRODUCT_ID)
        // Only the first purchase returned is kept.
        return result.responseCode to purchases.firstOrNull()
    }

    /** Starts the purchase of the no-ads product from [activity]. */
    fun buyNoAds(activity: Activity) {
        val billingClient = client
        if (billingClient == null) {
            forEachListener { it.onError() }
            return
        }
        billingClient.launchBillingFlow(activity, NO_ADS_PRODUCT_ID) { result, purchase ->
            forEachListener {
                // Listeners that also implement InAppPurchaseCallback receive the response code
                // and the purchase as well.
                it.onBillingResult(result)
                (it as? InAppPurchaseCallback)?.onPurchaseResult(result.responseCode, purchase)
            }
            // SERVICE_UNAVAILABLE also reaches the listeners as onNoInternet, after
            // onBillingResult.
            if (result.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                forEachListener { it.onNoInternet() }
            }
        }
    }

    private fun forEachListener(action: (BillingListener) -> Unit) {
        // Iterates over a copy, so a listener may add itself or others during dispatch without
        // breaking the loop.
        listeners?.toList()?.forEach(action)
    }

    companion object {
        const val NO_ADS_PRODUCT_ID = "no_ads"

        /**
         * JvmStatic gives Java callers a static getter.
         */
        @JvmStatic
        val instance = BillingListeners()
    }
}
