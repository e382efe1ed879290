// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): an abstract type constructor.
package N9

interface i_2 {
    fun d()

    fun c(): Any?

    fun k(supertypes: List<Any?>): Any?
}
