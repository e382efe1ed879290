package T1

/** What the app keeps in memory about its settings; `App.settings` holds one. */
interface SettingsStore
