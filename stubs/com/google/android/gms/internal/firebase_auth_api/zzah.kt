// Stand-in: the auth SDK's bundled string checks (obfuscated); zzc is "null or empty".
package com.google.android.gms.internal.firebase_auth_api

object zzah {
    @JvmStatic
    fun zzc(value: String?): Boolean = value.isNullOrEmpty()
}
