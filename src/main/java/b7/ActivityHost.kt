/*
 * Extends DispatcherHost, so an activity is itself a host and can also hand out another.
 */
package b7

/** An activity that hands out the host of its dispatchers. */
interface ActivityHost : DispatcherHost {
    fun getDispatcherHost(): DispatcherHost
}
