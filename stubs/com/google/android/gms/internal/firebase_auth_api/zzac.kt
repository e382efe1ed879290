// Stand-in: the auth SDK's bundled string splitter (obfuscated): zza(separator) then zza(text) gives the parts.
package com.google.android.gms.internal.firebase_auth_api

class zzac private constructor(private val separator: Char) {
    fun zza(text: CharSequence): List<String> = text.split(separator)

    companion object {
        @JvmStatic
        fun zza(separator: Char): zzac = zzac(separator)
    }
}
