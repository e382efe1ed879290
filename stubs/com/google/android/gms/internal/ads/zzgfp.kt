// Stand-in for a Google Mobile Ads internal future callback (obfuscated; not served).
package com.google.android.gms.internal.ads

interface zzgfp<V> {
    fun zzb(result: V)
    fun zza(error: Throwable)
}
