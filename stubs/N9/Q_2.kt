// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a type parameter with its erasure attributes.
package N9

class Q_2(@JvmField val a: TypeParameter, @JvmField val b: Attributes) {
    interface TypeParameter {
        fun a(): Any?

        fun i(): Any?

        val upperBounds: List<Any?>
    }

    class Attributes(@JvmField val e: Set<Any?>?)
}
