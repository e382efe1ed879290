package app.items

/** An entry of the device details list; one type with [app.devicedetails.DeviceDetailsItem]. */
typealias ListItem = app.devicedetails.DeviceDetailsItem
