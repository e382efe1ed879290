// Stand-in: Kotlin's read-only property delegate interface (ReadOnlyProperty) under its obfuscated name.
package L8

interface b<T, V> {
    fun getValue(o: T, property: P8.u_2<*>): V
}
