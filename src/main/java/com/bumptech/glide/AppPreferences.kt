package com.bumptech.glide

import android.content.Context
import android.content.SharedPreferences
import com.bravovik.SkyRemoteUK.App

/**
 * The app's preferences store over [SharedPreferences]; `c_2.q()` hands out the one instance.
 */
class AppPreferences private constructor(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun g(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun b(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    fun h(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    fun d(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun j(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getString(key: String, defValue: String?): String? = d(key, defValue)

    fun getInt(key: String, defValue: Int): Int = b(key, defValue)

    fun setBoolean(key: String, value: Boolean) = g(key, value)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = preferences.getBoolean(key, defValue)

    companion object {
        /** A view of the running app's preferences; the platform keeps the file itself cached. */
        @JvmStatic
        fun getInstance(): AppPreferences = AppPreferences(App.instance)
    }
}
