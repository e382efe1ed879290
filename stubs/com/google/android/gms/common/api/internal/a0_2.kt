// Stand-in: Play services' remote call (obfuscated): accept(client, completion).
package com.google.android.gms.common.api.internal

interface a0_2 {
    fun accept(client: Any?, source: Any?)
}
