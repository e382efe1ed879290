// Stand-in for Play Billing's proxy activity (not served): the receiver it reports the result to.
package com.android.billingclient.api

import android.app.Activity
import android.os.ResultReceiver

class ProxyBillingActivityV2 : Activity() {
    @JvmField
    var c: ResultReceiver? = null
}
