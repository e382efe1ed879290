// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): the empty-scope singleton.
package X8

object P {
    @JvmField
    val a: Any = Any()
}
