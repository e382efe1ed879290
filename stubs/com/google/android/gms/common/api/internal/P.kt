// Stand-in for Play services' API client manager state (obfuscated internals, not served).
package com.google.android.gms.common.api.internal

import android.os.Bundle
import com.google.android.gms.common.api.i_2
import common.ConnectionResult

interface P {
    fun L()

    fun n()

    fun S(call: e<*, *>): e<*, *>

    fun a0(call: e<*, *>): e<*, *>

    fun U(): Boolean

    fun I(cause: Int)

    fun b(bundle: Bundle?)

    fun u(result: ConnectionResult, api: i_2<*>, flag: Boolean)
}
