// Stand-in for the Play Billing client's result value (not served): a response code.
package com.android.billingclient.api

class BillingResult(val responseCode: Int)
