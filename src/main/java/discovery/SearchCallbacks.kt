/*
 * The two notifications a listener gets when a device search begins and ends.
 */
package discovery

/** Start and stop of a device search. */
interface SearchCallbacks {
    fun onSearchStarted()
    fun onSearchStopped()
}
