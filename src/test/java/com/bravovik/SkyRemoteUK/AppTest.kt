/*
 * Checks App's start-up through values under the startup_count, auto_connect_on, unique_device_id
 * and current_ui_mode keys, and through AppCompatDelegate's default night mode. The first test
 * compares the start already made by the test host with a second onCreate call. The two night
 * tests cover the night qualifier and a stored MODE_NIGHT_NO.
 */
package com.bravovik.SkyRemoteUK

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun firstAndSecondStart() {
        // The host has already created App from the manifest and run its start-up once.
        val prefs = c_2.q()
        // The count is 1 after the host's start, and the second onCreate below raises it to 2.
        assertEquals(1, prefs.b("startup_count", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(prefs.getBoolean("auto_connect_on"))
        val id = prefs.d("unique_device_id", null)!!
        // The id is twelve lowercase hex characters, and it is kept unchanged across the second
        // start.
        assertTrue(id.matches(Regex("[0-9a-f]{12}")))

        prefs.g("auto_connect_on", false)
        app.onCreate()
        assertEquals(2, prefs.b("startup_count", 0))
        // auto_connect_on stays false after the second onCreate, so start-up does not reset a
        // value that is already present.
        assertEquals(false, prefs.getBoolean("auto_connect_on"))
        assertEquals(id, prefs.d("unique_device_id", null))
    }

    @Test
    @Config(qualifiers = "night")
    fun storedModeMinusOneFollowsSystemNight() {
        assertEquals(Configuration.UI_MODE_NIGHT_YES, app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The night qualifier makes the system report night, and the default mode follows it to
        // MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun storedModeIsApplied() {
        c_2.q().h(AppCompatDelegate.MODE_NIGHT_NO, "current_ui_mode")
        // The second onCreate applies the mode now found under current_ui_mode.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
