// Stand-in for the ads SDK's overlay event (not served): its code and session id.
package com.google.android.gms.internal.ads

class zzfwr(private val code: Int, private val sessionId: String?) {
    fun zza(): Int = code

    fun zzb(): String? = sessionId
}
