// Stand-in for Cast's argument checks (not served).
package support

object CastChecks {
    @JvmStatic
    fun check(value: Any?) {
        checkNotNull(value)
    }
}
