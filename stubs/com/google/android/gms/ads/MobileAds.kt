// Stand-in for the mobile ads SDK (ad services are not rebuilt): initialisation only records that it happened.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var initialized = false
        private set

    @JvmStatic
    fun a(context: Context, listener: D3.c_2) {
        initialized = true
    }
}
