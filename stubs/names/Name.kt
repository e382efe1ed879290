// Stand-in for kotlin-reflect's name (kotlin-reflect is not on the class path).
package names

class Name(val identifier: String) {
    override fun toString(): String = identifier
}
