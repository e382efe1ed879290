/*
 * A pass-through over the shared ServiceDiscoveryManager. It holds no state of its own, so every
 * read and write goes straight to the manager.
 */
package t3

import app.search.ServiceDiscoveryManager

/**
 * The remote screen's view of [ServiceDiscoveryManager]: [loopCount] is its loop count,
 * [maxLoops] its loop limit, [isActive] whether it runs, and
 * [setEnabled] resumes or stops it.
 */
class ServiceDiscoveryProvider private constructor(private val manager: ServiceDiscoveryManager) {
    var loopCount: Int
        get() = manager.loopCount
        set(value) {
            manager.loopCount = value
        }

    var maxLoops: Int
        get() = manager.maxLoops
        set(value) {
            manager.maxLoops = value
        }

    val isActive: Boolean
        get() = manager.isActive

    fun setEnabled(enabled: Boolean) = manager.setDiscoveryEnabled(enabled)

    companion object {
        // Builds a new wrapper on each call; all of them act on ServiceDiscoveryManager.instance.
        @JvmStatic
        fun instance(): ServiceDiscoveryProvider = ServiceDiscoveryProvider(ServiceDiscoveryManager.instance)
    }
}
