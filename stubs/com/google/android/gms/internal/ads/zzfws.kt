// Stand-in for the ads SDK's overlay event listener (not served).
package com.google.android.gms.internal.ads

interface zzfws {
    fun zza(event: zzfwr)
}
