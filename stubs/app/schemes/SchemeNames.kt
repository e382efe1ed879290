// Stand-in for an SDK's scheme names (internal).
package app.schemes

object SchemeNames {
    @JvmStatic
    fun nameOf(scheme: Enum<*>): String = scheme.name.lowercase()
}
