/*
 * Robolectric tests of the remote picker. The first test starts RemoteSelectActivity and checks
 * three things: the three-entry list, the BannerAdView placed in the ad container for an unpaid
 * user, and a resume line in the log read through Y2.g_2. The second test binds each list position
 * to a new view holder, taps it and reads the started intent from the activity's shadow. It pauses
 * and resumes the controller after each pick, because the picker opens nothing more until it is
 * resumed.
 */
package com.bravovik.SkyRemoteUK.remoteselect

import android.os.Looper
import android.widget.FrameLayout
import banner.BannerAdView
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.form.FormActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.SkyRemoteUK.search.SearchActivityNew
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteSelectActivityTest {

    @Test
    fun opensWithRemotesBannerAndResumeLog() {
        val activity = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup().get()
        // Runs work posted during setup, such as list layout and the banner, so childCount and the
        // ad container are filled before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.getRemotesRV()
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.childCount > 0)
        // a new user has not paid, so the banner stand-in fills the ad container
        val adContainer = activity.findViewById<FrameLayout>(R.id.adContainer)!!
        assertTrue(adContainer.getChildAt(0) is BannerAdView)
        val crashLog = Y2.g_2.d().b(n3.d::class.java) as n3.d
        assertTrue(crashLog.a.lines.contains("RSA: Remotes on resume"))
    }

    @Test
    fun pickingEachRemoteOpensItsScreen() {
        val controller = Robolectric.buildActivity(RemoteSelectActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.getRemotesRV()
        val adapter = activity.getRemoteSelectAdapter()!!
        val expected = listOf(
            SearchActivityNew::class.java,
            OnlineContainerIRActivity::class.java,
            OnlineContainerIRInputActivity::class.java
        )
        // Order matters: position 0 opens search, 1 the built-in IR screen and 2 the IR input
        // screen, so the last pick is the one that leaves IR_INPUT as the session state.
        for ((position, screen) in expected.withIndex()) {
            // Holders are created and bound by hand rather than taken from the laid-out list, so
            // every position is clicked the same way whether or not its row is on screen.
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, position)
            holder.itemView.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // a second tap before the picker is resumed again opens nothing more
            holder.itemView.performClick()
            assertEquals(null, shadowOf(activity).nextStartedActivity)
            // Pausing and resuming rearms the picker; without it the first tap of the next loop
            // would start nothing and the assert would fail on a null intent.
            controller.pause().resume()
        }
        // Only the value written by the last pick (position 2) is left under
        // curr_session_state_name.
        assertEquals("IR_INPUT", c_2.q().getString("curr_session_state_name", null))
        assertTrue(c_2.q().getBoolean("connected_at_least_once"))

        activity.getTVQuestionMark().performClick()
        assertEquals(FormActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
