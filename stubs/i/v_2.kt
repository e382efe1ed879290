// Stand-in: R8's int-enum helpers under their obfuscated name: e(n) lists the values 1..n, d(value) gives its ordinal.
package i

object v_2 {
    @JvmStatic
    fun d(value: Int): Int = value - 1

    @JvmStatic
    fun e(count: Int): IntArray = IntArray(count) { it + 1 }
}
