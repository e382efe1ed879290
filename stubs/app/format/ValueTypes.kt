// Stand-in: Firestore's value type names (bundled internals).
package app.format

object ValueTypes {
    @JvmStatic
    fun nameOf(case: Any?): String = case.toString()
}
