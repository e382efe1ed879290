// Stand-in: R8's switch map for Firestore's value type case (bundled internals): the case's position.
package app.common

object Ordinals {
    @JvmStatic
    fun ordinal(case: Enum<*>): Int = case.ordinal
}
