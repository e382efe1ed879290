// Stand-in for kotlin-reflect's simple name (not served).
package names

class Identifier(private val value: String) {
    fun asString(): String = value

    override fun toString(): String = value
}
