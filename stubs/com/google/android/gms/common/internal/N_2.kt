// Stand-in for Play services' Preconditions under an obfuscated name (the served class does the work): j = checkNotNull.
package com.google.android.gms.common.internal

object N_2 {
    @JvmStatic
    fun <T> j(value: T?): T = Preconditions.checkNotNull(value)
}
