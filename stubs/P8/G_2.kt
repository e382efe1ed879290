// Stand-in for kotlin-reflect's class lookup helper: m0 = load a class by name or null.
package P8

object G_2 {
    @JvmStatic
    fun m0(classLoader: ClassLoader, name: String): Class<*>? =
        try {
            Class.forName(name, false, classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
}
