/*
 * Every callback has an empty default, so a listener implements only what it needs.
 */
package billing

/** Billing events; a screen overrides only the ones it handles. */
interface BillingListener {
    /** A purchase flow ended with [billingResult]. */
    fun onBillingResult(billingResult: BillingResult) {}

    /** Billing could not be reached. */
    fun onError() {}

    /**
     * Sent for the first successful connection in this process.
     */
    fun onBillingConnected() {}

    /** Billing connected again after an earlier connection. */
    fun onBillingRestored() {}

    fun onBillingDisconnected(responseCode: BillingResult) {}

    /**
     * BillingListeners sends this together with onError when connecting fails, and also after a
     * purchase answers SERVICE_UNAVAILABLE.
     */
    fun onNoInternet() {}
}
