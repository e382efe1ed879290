/*
 * Prints each screen's local class name to standard output once its content is set.
 */
package ga

import android.app.Activity

/** Screen hooks of the search screen. */
object ScreenLog {
    /** Called when a screen has set its content; logs the screen. */
    @JvmStatic
    fun onContentSet(activity: Activity) {
        println("Screen opened: ${activity.localClassName}")
    }
}
