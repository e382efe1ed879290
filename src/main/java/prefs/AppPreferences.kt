/*
 * Wraps one SharedPreferences file named after the package, with short-named accessors, aliases
 * that forward to them, and a list store kept as a JSON array. Every write goes through
 * edit().apply(), which updates memory at once and writes to disk asynchronously. Many names share
 * the same string keys: getString, getProperty, get and getStoredString are all the same read as
 * d.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.bravovik.SkyRemoteUK.App

/**
 * The app's preferences store over [SharedPreferences]; `c_2.q()` hands out the one instance.
 */
class AppPreferences private constructor(context: Context) {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun g(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun b(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    /**
     * Takes the value before the key, unlike the other setters.
     */
    fun h(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    fun d(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun j(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun putString(key: String, value: String) = j(key, value)

    fun getString(key: String, defValue: String?): String? = d(key, defValue)

    fun getInt(key: String, defValue: Int): Int = b(key, defValue)

    fun setBoolean(key: String, value: Boolean) = g(key, value)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = preferences.getBoolean(key, defValue)

    fun getProperty(key: String, defValue: String?): String? = d(key, defValue)

    fun setProperty(key: String, value: String) = j(key, value)

    fun get(key: String, defValue: String?): String? = d(key, defValue)

    /**
     * Unlike j, this accepts null, and putting a null string removes the key.
     */
    fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getStoredString(key: String, defValue: String?): String? = d(key, defValue)

    fun storeString(key: String, value: String) = j(key, value)

    fun removeStoredString(key: String) = preferences.edit().remove(key).apply()

    /** An ordered list of strings, kept as a JSON array under [key]; null when none is stored. */
    fun getSpecialStoredStringSet(key: String): Collection<String>? {
        val json = preferences.getString(key, null) ?: return null
        // Throws JSONException when the text stored under key is not a JSON array.
        val array = org.json.JSONArray(json)
        // Keeps order and duplicates, unlike a platform string set.
        return List(array.length()) { array.getString(it) }
    }

    fun storeSpecialStringSet(key: String, values: List<String>) =
        preferences.edit().putString(key, org.json.JSONArray(values).toString()).apply()

    companion object {
        /** A view of the running app's preferences; the platform keeps the file itself cached. */
        @JvmStatic
        fun getInstance(): AppPreferences = AppPreferences(App.instance)
    }
}
