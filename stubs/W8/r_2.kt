// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a deserialized package fragment provider.
package W8

interface r_2 {
    fun d(fqName: w9.c_2): K9.d?

    val d_2: Any?
}
