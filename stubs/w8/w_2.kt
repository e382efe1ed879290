// Stand-in: Kotlin's empty list object under its obfuscated name.
package w8

object w_2 {
    @JvmField
    val a: List<Any?> = emptyList()
}
