/*
 * Receives click and long-click events for a DeviceItem in a list.
 */
package ui.adapter;

public interface ItemListener {
    void onItemClick(DeviceItem deviceItem);
    void onItemLongClick(DeviceItem deviceItem);
}
