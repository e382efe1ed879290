// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a type parameter's type constructor.
package X8

interface U_2 {
    fun m(): Any?
}
