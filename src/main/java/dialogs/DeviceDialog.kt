package dialogs

import app.devices.details.BottomDeviceDetailsDialogView

/** The device sheet whose actions reach a [DeviceDialogListener]. */
typealias DeviceDialog = BottomDeviceDetailsDialogView
