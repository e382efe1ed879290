package billing

/** The billing client's result value. */
typealias BillingResult = com.android.billingclient.api.BillingResult
