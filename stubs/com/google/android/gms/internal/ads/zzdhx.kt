// Stand-in for a Google Mobile Ads internal ad-load listener (obfuscated; not served).
package com.google.android.gms.internal.ads

import app.ads.AdLoadResult

interface zzdhx {
    fun zza(result: AdLoadResult?)
    fun zzb(message: String?)
}
