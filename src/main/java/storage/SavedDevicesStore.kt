/*
 * Saves and loads SavedContactableDevice objects as Gson JSON in preferences, with a separate name
 * set used to list them.
 */
package storage

import app.devices.saved.ContactableDeviceAdapter
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bumptech.glide.c_2
import com.google.gson.GsonBuilder

/**
 * The saved devices in the app's preferences: each device as JSON under its name, and the names,
 * in the order they were saved, under "saved_devices_names_list".
 */
object SavedDevicesStore {
    private const val NAMES_KEY = "saved_devices_names_list"

    /**
     * Shared by findByName and trySave, so reading and writing follow the same
     * ContactableDeviceAdapter rules.
     */
    private val gson = GsonBuilder().registerTypeAdapterFactory(ContactableDeviceAdapter()).create()

    /**
     * A missing set gives an empty list.
     */
    private fun names(): List<String> = c_2.q().getSpecialStoredStringSet(NAMES_KEY)?.toList() ?: emptyList()

    /** Every saved device, in saved order; names whose JSON is missing are skipped. */
    fun loadAll(): List<SavedContactableDevice> = names().mapNotNull { findByName(it) }

    fun findByName(name: String): SavedContactableDevice? {
        val json = c_2.q().getStoredString(name, "")
        // A name with no stored JSON, or an empty string, gives null, which loadAll drops.
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, SavedContactableDevice::class.java)
    }

    /** Writes the device under its name and lists the name; the error, or null when it was written. */
    fun trySave(device: SavedContactableDevice): Throwable? = try {
        // The JSON is written before the name list, so if the second write fails the JSON stays
        // stored but unlisted.
        c_2.q().storeString(device.name, gson.toJson(device))
        val names = names()
        // Saving a known name again only overwrites its JSON and never lists the name twice.
        if (device.name !in names) c_2.q().storeSpecialStringSet(NAMES_KEY, names + device.name)
        null
    } catch (e: Exception) {
        e
    }

    /** Whether the device was written. */
    fun store(device: SavedContactableDevice): Boolean = trySave(device) == null
}
