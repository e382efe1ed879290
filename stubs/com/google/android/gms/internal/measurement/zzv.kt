// Stand-in for the measurement SDK's log sink (not served).
package com.google.android.gms.internal.measurement

interface zzv {
    fun zza(level: zzs, message: String?, args: List<*>, service: Boolean, internal: Boolean)
}
