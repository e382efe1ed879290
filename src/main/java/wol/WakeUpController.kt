/*
 * Loads and stores a device's wake-up MAC list by its name and IP. The list is also keyed by an
 * adapter name built from the box type read through c_2.q() under sky_last_sky_type. WakeOnLan
 * does the actual storing and loading.
 */
package wol

import android.content.Context
import app.wol.WakeOnLan
import com.bumptech.glide.c_2

/**
 * The MAC addresses kept for waking a device, by its name and IP. They are stored for the box type
 * last connected ("Sky<type>Adapter", as discovery stores them); with no type stored there are none.
 */
object WakeUpController {
    private fun adapterName(): String? =
        c_2.q().getString("sky_last_sky_type", null)?.let { "Sky" + it + "Adapter" }

    @JvmStatic
    fun loadMacsForDevice(name: String, ip: String, context: Context): List<String>? {
        // Returns null, not an empty list, when no type is stored.
        val adapter = adapterName() ?: return null
        return WakeOnLan.loadMacsForDevice(name, ip, adapter)
    }

    @JvmStatic
    fun storeMacsForDevice(name: String, ip: String, context: Context, macs: List<String>) {
        // Without a stored type, the macs are dropped and nothing is written.
        val adapter = adapterName() ?: return
        WakeOnLan.storeMacsForDevice(name, ip, adapter, macs)
    }
}
