// Stand-in: kotlin-reflect's collection helper (bundled internals).
package lists

object ListUtils {
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}
