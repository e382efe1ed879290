// Stand-in for the RPC library's tracing hooks (not served): records nothing.
package tracing

object Tracing {
    @JvmStatic
    val instance: Tracing = this

    @JvmStatic
    fun startTask() {
    }
}
