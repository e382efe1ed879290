// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): the supertypes being computed for a type constructor.
package N9

class g_2(@JvmField val a: Collection<Any?>) {
    @JvmField
    var b: Any? = null
}
