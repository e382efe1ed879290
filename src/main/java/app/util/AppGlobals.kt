/*
 * Holds process-wide values, and appDispatcher is built on first access.
 */
package app.util

import android.content.res.Resources

/** Values the whole app shares. */
object AppGlobals {
    /** The remote configuration, fetched through [AppDispatcher]. */
    val appDispatcher: AppDispatcher by lazy {
        // The target is set right after construction, before any caller can see the dispatcher.
        AppDispatcher(12, false).also { it.target = AppDispatcher.createRemoteConfig() }
    }

    /** The display's height, px. */
    fun displayHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
