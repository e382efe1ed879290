// Stand-in: Kotlin's array helpers under their obfuscated name; N joins two byte arrays (ByteArray.plus).
package w8

object j_2 {
    @JvmStatic
    fun N(first: ByteArray, second: ByteArray): ByteArray = first + second
}
