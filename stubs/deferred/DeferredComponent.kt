// Stand-in for Firebase components' deferred provider (not served): runs the handler once a value is set.
package deferred

class DeferredComponent {
    private var value: Any? = null
    private val handlers = mutableListOf<(Any?) -> Unit>()

    fun whenAvailable(handler: (Any?) -> Unit) {
        val current = value
        if (current != null) handler(current) else handlers.add(handler)
    }

    fun set(provided: Any) {
        value = provided
        handlers.forEach { it(provided) }
    }
}
