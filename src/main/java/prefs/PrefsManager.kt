/*
 * Adds int and Gson-map storage on top of AppPreferences; each getInstance call wraps the store in
 * a new manager.
 */
package prefs

import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Numbers and JSON-stored maps in the app's preferences store. */
class PrefsManager private constructor(private val prefs: AppPreferences) {

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    /**
     * Takes the value before the key, matching h.
     */
    fun putInt(value: Int, key: String) = prefs.h(value, key)

    fun getMap(key: String): Map<String, Any?>? {
        val json = prefs.getString(key, null) ?: return null
        // Gson decodes into a generic map, so JSON numbers come back as Double: a stored 3 reads
        // back as 3.0.
        return Gson().fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
    }

    fun putMap(key: String, map: Map<String, Any?>) = prefs.j(key, Gson().toJson(map))

    fun remove(key: String) = prefs.preferences.edit().remove(key).apply()

    companion object {
        @JvmStatic
        fun getInstance(): PrefsManager = PrefsManager(c_2.q())
    }
}
