package app.devices.ui

/** A screen that hosts the available-devices list. */
interface SearchHost
