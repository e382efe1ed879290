// Stand-in for Play services' API descriptor (obfuscated internals, not served).
package com.google.android.gms.common.api

class i_2<O>(val name: String)
