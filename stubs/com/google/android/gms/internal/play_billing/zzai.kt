// Stand-in for the billing library's internal immutable list (not served).
package com.google.android.gms.internal.play_billing

class zzai(private val items: List<Any?>) {
    fun get(index: Int): Any? = items[index]
}
