/*
 * Gives static callers App.instance, typed as a plain Context.
 */
package support

import android.content.Context
import com.bravovik.SkyRemoteUK.App

/** The running app, for code that has no context of its own. */
object AppEnvironment {
    @JvmStatic
    fun context(): Context = App.instance
}
