// Stand-in: the rollouts-state assignment builder (obfuscated); a() builds the assignment.
package i4

class b {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: Long = 0L
    @JvmField var f_2: Byte = 0

    fun a(): i4.e = i4.e(a!!, b!!, c!!, d ?: "", e)
}
