// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): an int-keyed function.
package Z9

interface f {
    fun c(index: Int): Any?
}
