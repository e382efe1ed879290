package t3

import app.search.ServiceDiscoveryManager

/**
 * The remote screen's view of [ServiceDiscoveryManager]: [maxSlides] is its loop count,
 * [defaultSlideIndexFromInitializationType] its loop limit, [isPrepared] whether it runs, and
 * [setEnabled] resumes or stops it.
 */
class ServiceDiscoveryProvider private constructor(private val manager: ServiceDiscoveryManager) {
    var maxSlides: Int
        get() = manager.loopCount
        set(value) {
            manager.loopCount = value
        }

    var defaultSlideIndexFromInitializationType: Int
        get() = manager.maxLoops
        set(value) {
            manager.maxLoops = value
        }

    val isPrepared: Boolean
        get() = manager.isActive

    fun setEnabled(enabled: Boolean) = manager.setDiscoveryEnabled(enabled)

    companion object {
        @JvmStatic
        fun instance(): ServiceDiscoveryProvider = ServiceDiscoveryProvider(ServiceDiscoveryManager.instance)
    }
}
