// Stand-in: Firestore's internal assertion helper (bundled internals); fail throws.
package checks

object Assert {
    @JvmStatic
    fun fail(format: String, vararg args: Any?): AssertionError =
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
}
