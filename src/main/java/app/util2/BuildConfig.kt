/*
 * Works out the debug flag at runtime from the installed app's flags.
 */
package app.util2

import android.content.pm.ApplicationInfo
import com.bravovik.SkyRemoteUK.App

/** The build's settings; [DEBUG] is whether the installed app is a debuggable build. */
object BuildConfig {
    /**
     * Read afresh from App.instance on every access.
     */
    val DEBUG: Boolean
        get() = (App.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
