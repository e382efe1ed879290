/*
 * Acts only when an EditText loses focus. An empty entry puts the host's current name back and
 * rebinds the item through the adapter. A new name is handed to DeviceNameUpdater in a coroutine
 * on the main dispatcher, and when there is no scope the item is only rebound. In every case the
 * field is finally set to item.deviceName.
 */
package app.devicedetails

import android.view.View
import android.widget.EditText
import app.devices.details.BottomDeviceDetailsDialogView
import app.devices.details.DeviceNameUpdater
import app.devices.saved.SavedDevicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditTextFocusListener(
    private val host: DeviceDetailsHost?,
    private val item: DeviceDetailsInputItem
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val editText = v as? EditText ?: return
            if (host != null) {
                // A non-null host that is not a BottomDeviceDetailsDialogView makes this cast
                // throw.
                val bottomDeviceHost = host as BottomDeviceDetailsDialogView
                val currentName = bottomDeviceHost.currentDeviceName
                if (currentName != null) {
                    SavedDevicesRepository.instance.loadCache()
                    val newName = editText.text?.toString()
                    if (newName.isNullOrEmpty()) {
                        // an empty name restores the current one
                        editText.setText(currentName)
                        bottomDeviceHost.adapter?.replaceItem(item)
                    } else {
                        val scope = bottomDeviceHost.callback?.getScope()
                        if (scope == null) {
                            bottomDeviceHost.adapter?.replaceItem(item)
                        } else {
                            scope.launch(
                                Dispatchers.Main,
                                block = { DeviceNameUpdater(
                                    bottomDeviceHost,
                                    currentName,
                                    newName,
                                    item
                                ).run() }
                            )
                        }
                    }
                }
            }
            // Runs after every branch, even with a null host or a null current name, so it also
            // overwrites the name written back for an empty entry.
            editText.setText(item.deviceName)
        }
    }
}
