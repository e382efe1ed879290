// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): type substitutor factory.
package N9

object Y_2 {
    @JvmStatic
    fun e(substitution: O_2): Any? = substitution
}
