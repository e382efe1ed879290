/*
 * Holds app-wide shared state in the companion object and runs startup work when the process
 * starts. onCreate sets instance first, then reads and writes values through c_2.q(), applies the
 * night mode, starts ads with errors reported instead of thrown, counts launches and stores a
 * device id when none is saved. Other screens read the companion's fields and helpers, and
 * currentState stays null until settings is assigned.
 */
package com.bravovik.SkyRemoteUK

import T1.SettingsStore
import Y2.g_2
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.c_2
import com.google.android.gms.ads.MobileAds
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import app.remote.connect.SkyType
import z7.d
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class App : Application() {

    companion object {
        /** See onCreate() */
        lateinit var instance: App private set
        lateinit var settings: SettingsStore
        /**
         * SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
         * children, and the work runs on Dispatchers.Default.
         */
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // global object
        var selectedDevice: SavedContactableDevice? = null

        // the connected remote and device, shared by the screens
        var remoteAdapter: Any? = null
        var currentDevice: ContactableDevice? = null
        var currentRemote: Any? = null

        /** The settings of the current connection, null before one is stored in [settings]. */
        val currentState: SettingsStore? get() = if (::settings.isInitialized) settings else null

        /** The kind of the last Sky box, kept as the preference sky_last_sky_type. */
        var lastSkyType: SkyType?
            get() = c_2.q().getString("sky_last_sky_type", null)?.let { SkyType.valueOf(it) }
            set(value) {
                // Null removes the key, so the getter yields null again; a stored name that is not
                // a SkyType constant makes valueOf throw.
                if (value == null) c_2.q().preferences.edit().remove("sky_last_sky_type").apply()
                else c_2.q().j("sky_last_sky_type", value.name)
            }

        fun updateActualDereferencedLastConnectionAttempts(deviceName: String, deviceIp: String) {
            c_2.q().j("last_connection_attempt_device_name", deviceName)
            c_2.q().j("last_connection_attempt_device_ip", deviceIp)
        }

        fun updateActualDereferencedLastUsedDeviceName(name: String) = c_2.q().j("last_used_device_name", name)

        fun updateActualDereferencedConnectedAtLeastOnce(value: Boolean) = c_2.q().g("connected_at_least_once", value)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        c_2.q().g("is_tablet", resources.getBoolean(R.bool.isTablet))

        d.a(this)?.let { u5.a_2.a_3 = it.b }

        // set the selected ui mode
        val mode = c_2.q().b("current_ui_mode", -1)
        // A stored mode of -1, also the default when nothing is stored, means following the
        // system's current night setting.
        AppCompatDelegate.setDefaultNightMode(getModeToApply(instance, mode))

        try {
            MobileAds.a(this, D3.c_2())
        } catch (e: Exception) {
            val msg = "Ads crashed on: ${e.localizedMessage}"
            // If no component is found, a NullPointerException escapes onCreate instead of the ad
            // error being logged.
            val crashlytics = g_2.d().b(n3.d::class.java) as n3.d?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashlytics.a.c("app: $msg")
        }

        var startupCount = c_2.q().b("startup_count", 0)

        // Pre-increment stores the new count: the first launch reads 0 and writes 1, so
        // auto_connect_on is turned on only then.
        c_2.q().h(++startupCount, "startup_count")
        if (startupCount == 1) {
            c_2.q().g("auto_connect_on", true)
        }

        c_2.r()

        // generate a unique device id once
        val savedDeviceId = c_2.q().d("unique_device_id", null)
        val deviceId: String
        if (savedDeviceId == null) {
            // A UUID without dashes is 32 hex digits and the first 12 are kept, e.g.
            // 123e4567-e89b-... becomes 123e4567e89b.
            val deviceFirstId = UUID.randomUUID().toString().replace("-", "");
            deviceId = deviceFirstId.substring(0, 12)
            c_2.q().j("unique_device_id", deviceId)
        }
    }

    private fun getModeToApply(context: Context, mode: Int): Int {
        // Any mode other than -1 is passed to AppCompatDelegate unchanged.
        return if (mode == -1) {
            if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                == Configuration.UI_MODE_NIGHT_YES
            ) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        } else mode
    }
}
