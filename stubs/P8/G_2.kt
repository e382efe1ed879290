// Stand-in for library helpers under an obfuscated name: Z = listOf (Kotlin stdlib), m0 = load a class by name
// or null (kotlin-reflect's class lookup).
package P8

object G_2 {
    @JvmStatic
    fun <T> Z(element: T): List<T> = listOf(element)

    @JvmStatic
    fun m0(classLoader: ClassLoader, name: String): Class<*>? =
        try {
            Class.forName(name, false, classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
}
