package app.prefs

import prefs.AppPreferences

/** Records the boolean flag [key] as true (e.g. "connected_at_least_once"); one behaviour with ga.AppPreferences.setFlag. */
fun setFlag(prefs: AppPreferences, key: String) = ga.AppPreferences.setFlag(prefs, key)
