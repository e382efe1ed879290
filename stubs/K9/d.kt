// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a deserialized package fragment.
package K9

interface d {
    fun R0(components: Any)

    fun K(): Any?

    val B: Any?
}
