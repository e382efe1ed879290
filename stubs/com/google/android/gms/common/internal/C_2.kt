// Stand-in: Play services' connection-state interface (obfuscated).
package com.google.android.gms.common.internal

interface C_2 {
    fun isConnected(): Boolean

    fun isEnabled(): Boolean
}
