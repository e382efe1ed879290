/*
 * The actions of the device details sheet, each an empty default so a host overrides only those it
 * answers. Three search-screen names and onActionUpdated forward to a twin, so overriding the twin
 * catches both calls, while overriding the first name without calling super cuts the twin off.
 */
package app.devices.details;

import androidx.lifecycle.LifecycleCoroutineScope;

/**
 * The device details sheet's host: the screen that opened it. The search screen answers the sheet's
 * actions under one set of names (onDeviceSelected, onConnectDevice, onDisconnectDevice), the remote
 * screen, where the device is connected, under another (onUnexpectedDialog, showDeviceDialog,
 * onUnexpectedDismiss); each of the first hands on to its twin, so either host gets the action.
 */
public interface ConnectionStatus {
    /**
     * The scope the sheet's work runs in; it has no default, so every host must supply one.
     */
    LifecycleCoroutineScope getScope();

    /** CONNECT: connect to the device; [processIp] is set for a saved device. */
    default void onDeviceSelected(BottomDeviceDetailsDialogView dialogView, String deviceName, boolean processIp) {
        // Forwarding lets a remote-screen host that overrides only onUnexpectedDialog still
        // receive CONNECT.
        onUnexpectedDialog(dialogView, deviceName, processIp);
    }

    default void onUnexpectedDialog(BottomDeviceDetailsDialogView dialogView, String deviceName, boolean processIp) {
    }

    /** DISCONNECT: ask to disconnect from the device. */
    default void onConnectDevice(BottomDeviceDetailsDialogView dialogView, String deviceName) {
        // Same forwarding for DISCONNECT, reaching a host that overrides only showDeviceDialog.
        showDeviceDialog(dialogView, deviceName);
    }

    default void showDeviceDialog(BottomDeviceDetailsDialogView dialogView, String deviceName) {
    }

    /** FORGET: ask to forget the saved device. */
    default void onDisconnectDevice(BottomDeviceDetailsDialogView dialogView, String deviceName) {
        // Same forwarding for FORGET, reaching a host that overrides only onUnexpectedDismiss.
        onUnexpectedDismiss(dialogView, deviceName);
    }

    default void onUnexpectedDismiss(BottomDeviceDetailsDialogView dialogView, String deviceName) {
    }

    /** HELP. */
    default void onHelpRequested(BottomDeviceDetailsDialogView dialogView) {
    }

    /** LINK. */
    default void openUrl(String url) {
    }

    /** The device was renamed, or changed under [newName]. */
    default void onDeviceRenamed(String newName) {
    }

    /** An action row of the device [id] changed (e.g. its avatar): its saved row shows it again. */
    default void onActionUpdated(String id) {
        // Passes the id where a name is expected, so a host's onDeviceRenamed receives the device
        // id when an action row changes.
        onDeviceRenamed(id);
    }

    /** The device icon of the sheet was tapped. */
    default void onRemoteClick() {
    }

    default void onDismiss() {
    }
}
