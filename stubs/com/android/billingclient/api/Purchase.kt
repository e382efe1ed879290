// Stand-in for the Play Billing client's purchase record (not served): the product bought.
package com.android.billingclient.api

class Purchase(val productId: String)
