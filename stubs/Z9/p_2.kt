// Stand-in: a Kotlin string utility under its obfuscated name (replace one character with another).
package Z9

object p_2 {
    @JvmStatic
    fun P(value: String, oldChar: Char, newChar: Char): String = value.replace(oldChar, newChar)
}
