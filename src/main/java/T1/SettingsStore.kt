/*
 * The companion's slot is shared by the whole process rather than held per store, and it keeps its
 * device until something overwrites it.
 */
package T1

import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice

/** What the app keeps in memory about its settings; `App.settings` holds one. */
interface SettingsStore {
    companion object {
        /** The device the connection screen is to connect to, set by the screen that picked it. */
        var contactableDeviceToConnect: ContactableDevice? = null
    }
}
