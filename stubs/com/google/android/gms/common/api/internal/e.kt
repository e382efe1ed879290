// Stand-in for Play services' pending API call (obfuscated internals, not served).
package com.google.android.gms.common.api.internal

open class e<R, A>
