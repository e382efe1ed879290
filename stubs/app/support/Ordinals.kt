// Stand-in for a when-mapping helper (internal): an enum constant's position.
package app.support

object Ordinals {
    @JvmStatic
    fun of(value: Enum<*>): Int = value.ordinal
}
