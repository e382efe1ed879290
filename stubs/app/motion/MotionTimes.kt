// Stand-in: a library timing constant (bundled internals, obfuscated home): the "not available" marker.
package app.motion

object MotionTimes {
    @JvmField
    val NOT_AVAILABLE = MotionTime(-1L)
}
