package dialogs

import app.devices.details.ConnectionStatus

/** A screen that answers the device sheet's actions and the dialogs they open. */
interface DeviceDialogListener : ConnectionStatus
