package app.devices.ui

/** A screen that hosts the saved-devices list. */
interface SavedSearchHost
