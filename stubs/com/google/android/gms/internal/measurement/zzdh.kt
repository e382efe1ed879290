// Stand-in: the measurement SDK's event interceptor binder (obfuscated).
package com.google.android.gms.internal.measurement

import android.os.Bundle

interface zzdh {
    fun zza(origin: String, name: String, params: Bundle, timestamp: Long)
}
