// Stand-in for Play Billing's internal helper (obfuscated; not served): the response code of a result intent,
// and warning logs.
package com.google.android.gms.internal.play_billing

import android.content.Intent
import android.util.Log

object zzb {
    class Result(@JvmField val a: Int)

    @JvmStatic
    fun zze(intent: Intent?, tag: String): Result {
        val extras = intent?.extras ?: return Result(6)
        val code = extras.get("RESPONSE_CODE")
        return Result(if (code is Int) code else 6)
    }

    @JvmStatic
    fun zzk(tag: String, message: String) {
        Log.w(tag, message)
    }
}
