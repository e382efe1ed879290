/*
 * Adapts a result callback: the Result is passed whole, success or failure, to target.
 */
package callbacks

/** Hands the box's platform result to [target] (kind 4: the platform request of a reconnect). */
class PlatformCallback(
    private val kind: Int,
    private val target: (Any?) -> Any?
) : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {
        target(result)
    }
}
