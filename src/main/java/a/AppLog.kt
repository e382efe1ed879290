/*
 * Writes a message to the Android log at debug level under the given tag.
 */
package a

import android.util.Log

/** The app's debug log. */
object AppLog {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
