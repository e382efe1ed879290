// Stand-in for Play services' API client (obfuscated internals, not served).
package com.google.android.gms.common.api

interface g_2 {
    fun disconnect()

    fun requiresGooglePlayServices(): Boolean

    fun getMinApkVersion(): Int
}
