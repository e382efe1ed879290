// Stand-in: the ads SDK's bundled HTTP error listener (obfuscated).
package com.google.android.gms.internal.ads

interface zzari {
    fun zza(error: zzarn)
}
