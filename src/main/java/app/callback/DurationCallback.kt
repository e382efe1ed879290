/*
 * Adapts an Int callback to an untyped one; an argument that is not an Int makes the cast throw.
 */
package app.callback

/** Receives a media duration in whole seconds. */
class DurationCallback(private val onDuration: (Int) -> Unit) : (Any?) -> Any? {
    override fun invoke(seconds: Any?): Any? {
        onDuration(seconds as Int)
        return Unit
    }
}
