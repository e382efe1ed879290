package prefs

import app.prefs.setFlag

/** Boolean flags in the app's preferences. */
object PreferenceFlags {
    /** Records [key] as true; the same as [setFlag]. */
    @JvmStatic
    fun set(prefs: AppPreferences, key: String) = setFlag(prefs, key)
}
