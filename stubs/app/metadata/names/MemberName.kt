// Stand-in for kotlin-reflect's Name (internal): a member name.
package app.metadata.names

class MemberName(private val name: String) {
    fun asString(): String = name
}
