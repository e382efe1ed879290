package com.bravovik.SkyRemoteUK.manualconnection

import android.os.Looper
import app.databinding.DialogMessageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.buttondialog.ButtonDialog

@RunWith(RobolectricTestRunner::class)
class ManualConnectionActivityTest {

    @Test
    fun malformedIpShowsTheErrorAndConnectsNothing() {
        val activity = Robolectric.buildActivity(ManualConnectionActivity::class.java).setup().get()
        activity.binding.ipInput.setText("192.168.1")
        activity.binding.connectButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.binding.root
        val dialog = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ButtonDialog>().single()
        assertEquals(activity.getString(2131886502), (dialog.binding as DialogMessageBinding).messageText.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
