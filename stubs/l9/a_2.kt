// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): a copy of erasure attributes.
package l9

import N9.Q_2

object a_2 {
    @JvmStatic
    fun a(attributes: Q_2.Attributes, flexibility: Any?, raw: Boolean, visited: Set<Any?>, defaultType: Any?, mask: Int): Q_2.Attributes =
        Q_2.Attributes(visited)
}
