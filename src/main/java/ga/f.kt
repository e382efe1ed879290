package ga

import android.app.Activity
import prefs.AppPreferences

/** Screen hooks and preference reads of the search screen. */
object f {
    /** Called when a screen has set its content; logs the screen. */
    @JvmStatic
    fun d(activity: Activity) {
        println("Screen opened: ${activity.localClassName}")
    }

    /** The same read as [ga.AppPreferences.getString]: the stored string, else the shipped default. */
    @JvmStatic
    fun k(prefs: AppPreferences, key: String): String? = ga.AppPreferences.getString(prefs, key)
}
