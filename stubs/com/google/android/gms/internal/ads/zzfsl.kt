// Stand-in: the ads SDK's timing listener (obfuscated).
package com.google.android.gms.internal.ads

interface zzfsl {
    fun zza(eventRecord: Int, timestamp: Long)

    fun zzb(eventRecord: Int, timestamp: Long, traceName: String?)
}
