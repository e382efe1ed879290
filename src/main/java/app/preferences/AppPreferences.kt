package app.preferences

/** The preference helpers, under the name the device list uses. */
typealias AppPreferences = ga.AppPreferences
