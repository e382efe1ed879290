package P8

import Y5.AppDispatcher

/** The remote configuration holder, made on first use. */
object ConfigCache {
    @JvmStatic
    var instance: AppDispatcher? = null
}
