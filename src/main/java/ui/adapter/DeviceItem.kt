package ui.adapter

/** A device row of a list. */
interface DeviceItem
