package settings

/** The in-memory settings, under the name the search screen uses. */
typealias SettingsStore = T1.SettingsStore
