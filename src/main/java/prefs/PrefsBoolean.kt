package prefs

/** The stored flag for [key]; false when it was never set. */
fun AppPreferences.getBoolean(key: String): Boolean = preferences.getBoolean(key, false)
