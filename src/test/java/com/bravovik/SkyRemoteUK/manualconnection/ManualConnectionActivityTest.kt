/*
 * Exercises ManualConnectionActivity. A malformed address shows an error in a ButtonDialog and
 * starts no activity. A reachable SkyBoxStandIn leads through ConnectionActivity to
 * SmartOnlineContainerActivity and leaves a saved device entry. Robolectric only records the
 * intents an activity starts, so the test builds the next activity itself from the recorded
 * intent.
 */
package com.bravovik.SkyRemoteUK.manualconnection

import android.os.Looper
import app.databinding.DialogMessageBinding
import app.devices.saved.SavedDevicesRepository
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SkyBoxStandIn
import ui.buttondialog.ButtonDialog

@RunWith(RobolectricTestRunner::class)
class ManualConnectionActivityTest {

    @Test
    fun malformedIpShowsTheErrorAndConnectsNothing() {
        val activity = Robolectric.buildActivity(ManualConnectionActivity::class.java).setup().get()
        // This address has only three parts, so it is rejected before any connection is tried.
        activity.binding.ipInput.setText("192.168.1")
        activity.binding.connectButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.binding.root
        // The dialog is a direct child of the binding root, and single fails if there are none or
        // several.
        val dialog = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ButtonDialog>().single()
        assertEquals(activity.getString(R.string.manual_connection_invalid_ip), (dialog.binding as DialogMessageBinding).messageText.text.toString())
        // No activity was started, so nothing moved on to connecting.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aTypedIpOfABoxConnectsIsSavedAndOpensTheRemote() {
        SkyBoxStandIn("127.0.0.12", 19012, "Study box").use {
            val activity = Robolectric.buildActivity(ManualConnectionActivity::class.java).setup().get()
            activity.binding.ipInput.setText("127.0.0.12")
            activity.binding.connectButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val screen = Robolectric.buildActivity(ConnectionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

            val deadline = System.currentTimeMillis() + 20_000
            // Polls for up to 20 seconds, idling the main looper each round, until
            // ConnectionActivity starts its next screen.
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(SmartOnlineContainerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            // The device is saved with its IP as its name, since no other name was given.
            assertEquals("127.0.0.12", SavedDevicesRepository.instance.findDeviceByName("127.0.0.12")!!.ip)
        }
    }
}
