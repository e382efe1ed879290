// Stand-in: Play services' API client (obfuscated); k tells whether it is connected.
package com.google.android.gms.common.api.internal

open class O_2 {
    @JvmField
    var connected = false

    fun k(): Boolean = connected
}
