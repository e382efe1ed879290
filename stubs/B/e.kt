// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): the type parameter upper-bound eraser.
package B

import N9.Q_2

interface e {
    fun p(attributes: Q_2.Attributes): Any?

    fun q(parameter: X8.U_2, attributes: Q_2.Attributes): Any?

    fun F(substitutor: Any?, upperBounds: List<Any?>, attributes: Q_2.Attributes): Bounds

    class Bounds(@JvmField val a: BoundSet) : Iterable<Any?> {
        override fun iterator(): Iterator<Any?> = a.items.iterator()
    }

    class BoundSet(val items: List<Any?>) {
        @JvmField
        val B: Int = items.size

        fun isEmpty(): Boolean = items.isEmpty()
    }
}
