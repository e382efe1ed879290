// Stand-in for the Play Billing client (not served): it answers unpaid. It fails to connect without a
// network, owns no purchase and a purchase flow ends as cancelled by the user, unless a test's own
// call (answerPaid) makes the next purchase flows succeed.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager

class BillingClient(private val context: Context) {

    object BillingResponseCode {
        const val SERVICE_UNAVAILABLE = 2
        const val OK = 0
        const val USER_CANCELED = 1
    }

    var isReady = false
        private set

    /** Connects when the device has a network; [listener] gets the result. */
    fun startConnection(listener: (BillingResult) -> Unit) {
        // Play Billing binds to the Play Store service and answers later; this only checks for a
        // network and answers at once.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        isReady = cm.activeNetworkInfo?.isConnected == true
        listener(BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_UNAVAILABLE))
    }

    fun endConnection() {
        isReady = false
    }

    /** The purchases owned for [productId]. */
    fun queryPurchases(productId: String): Pair<BillingResult, List<Purchase>> {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE) to emptyList()
        return BillingResult(BillingResponseCode.OK) to owned.filter { it.productId == productId }
    }

    /** Runs the purchase flow for [productId]; [listener] gets the result and the new purchase, if any. */
    fun launchBillingFlow(activity: Activity, productId: String, listener: (BillingResult, Purchase?) -> Unit) {
        if (!isReady) {
            listener(BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE), null)
        } else if (paid) {
            val purchase = Purchase(productId)
            owned.add(purchase)
            listener(BillingResult(BillingResponseCode.OK), purchase)
        } else {
            // No purchase screen is shown, unlike Play Billing: the flow ends USER_CANCELED at
            // once.
            listener(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
    }

    companion object {
        private var paid = false
        private val owned = mutableListOf<Purchase>()

        /** For tests only: [value] true makes purchase flows succeed; false also forgets owned purchases. */
        @JvmStatic
        fun answerPaid(value: Boolean) {
            paid = value
            if (!value) owned.clear()
        }
    }
}
