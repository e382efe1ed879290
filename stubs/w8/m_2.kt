// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): collection helpers (first element).
package w8

object m_2 {
    @JvmStatic
    fun e1(items: Iterable<*>): Any? = items.first()
}
