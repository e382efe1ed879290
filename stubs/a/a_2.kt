// Stand-in for kotlin-reflect internals under an obfuscated name (kotlin-reflect is not on the class path): collects the type parameters a type refers to.
package a

object a_2 {
    @JvmStatic
    fun j(type: Any?, root: Any?, found: MutableSet<X8.U_2>, visited: Set<Any?>?) {
        if (type is X8.U_2 && (visited == null || type !in visited)) found.add(type)
    }
}
