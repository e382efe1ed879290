/*
 * Gives getter-style and setter-style access to the shared manager and its listener.
 */
package app.search

/** The shared manager, for callers that read the companion's `lazyInstance` through its getter. */
fun ServiceDiscoveryManager.Companion.getLazyInstance(): ServiceDiscoveryManager = lazyInstance

/** Sets the manager's listener, for callers that write it through its setter. */
fun ServiceDiscoveryManager.setListener(listener: ServiceDiscoveryListener?) {
    // Passing null clears the listener.
    this.listener = listener
}
