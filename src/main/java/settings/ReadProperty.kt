package settings

import prefs.AppPreferences

/** The stored string under [key], or null. */
fun AppPreferences.readProperty(key: String): String? = getString(key, null)
