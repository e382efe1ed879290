// Stand-in: kotlin-reflect's ClassId under its obfuscated name: a package name and a relative class name.
package w9

class b(private val packageName: Name, private val relativeName: Name) {
    fun g(): Name = packageName

    fun h(): Name = relativeName

    /** A dotted name; d() is true for the root (empty) name. */
    class Name(private val value: String) {
        fun b(): String = value

        fun d(): Boolean = value.isEmpty()

        override fun toString(): String = value
    }
}
