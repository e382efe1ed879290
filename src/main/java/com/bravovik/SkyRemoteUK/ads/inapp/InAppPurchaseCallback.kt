/*
 * A single-method listener; purchase is nullable, so implementers must handle its absence.
 */
package com.bravovik.SkyRemoteUK.ads.inapp

import com.android.billingclient.api.Purchase

/** Receives the end of a purchase flow: the billing response code and the purchase when one was made. */
interface InAppPurchaseCallback {
    fun onPurchaseResult(responseCode: Int, purchase: Purchase?)
}
