/*
 * A single-method callback, callable as a function, taking one DiscoveredService.
 */
package callbacks

import model.DiscoveredService

/** Receives each service an SSDP receiver parses. */
fun interface Action1 {
    operator fun invoke(service: DiscoveredService)
}
