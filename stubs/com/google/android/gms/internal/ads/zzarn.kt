// Stand-in: the ads SDK's bundled HTTP error (obfuscated).
package com.google.android.gms.internal.ads

open class zzarn(message: String? = null) : Exception(message)
