/*
 * Small contracts linking the device details sheet to its list and its tooltip: the sheet's host,
 * a context source, the sheet's events, and the scope and adapter it lends the list.
 */
package app.devicedetails

/** The view that hosts the device details list (BottomDeviceDetailsDialogView). */
interface DeviceDetailsHost

/** Hands out the context the tooltip is built with. */
interface ContextProvider {
    /**
     * Nullable, so a caller has to handle a missing context.
     */
    val optionalContext: android.content.Context?
}

/** Events of the device details sheet. */
interface DeviceDetailsEvents : DeviceDetailsHost {
    fun showDefaultMessage()
}

/** What the device details sheet offers its list. */
interface DeviceDetailsActions {
    /**
     * Both may be null, so list code checks them before launching work or updating rows.
     */
    val scope: kotlinx.coroutines.CoroutineScope?
    val rVAdapter: DeviceDetailsAdapter?
}

/** Owns the tooltip shown over the device details rows. */
interface TooltipOwner : ContextProvider

/** Extra items for the actions group of the sheet. */
interface DeviceAdapterCallback
