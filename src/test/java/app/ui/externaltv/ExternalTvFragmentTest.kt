/*
 * Runs ExternalTvFragment inside Robolectric activities. Without a stored last_selected_tv the
 * volume and mute controls are half transparent and take no touches, while with one they are
 * opaque and touchable. Back removes the fragment, and a full flow opens the remote screen,
 * discovers a TvStandIn over SSDP, connects it and raises its volume with a drag. The last test
 * steers discovery through system properties and resets them in finally, so later tests do not
 * search this TV's port or use the short window.
 */
package app.ui.externaltv

import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.children
import app.firetv.SmartDeviceListener
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import standin.TvStandIn
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExternalTvFragmentTest {

    /**
     * addToBackStack is what lets onBackPressed remove the fragment in backLeavesTheScreen.
     * executePendingTransactions runs the add at once, so binding exists when the test reads it.
     */
    private fun open(): Pair<FragmentActivity, ExternalTvFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ExternalTvFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()
        return activity to fragment
    }

    @Test
    fun withoutAStoredTvTheControlsAreDimmedAndInactive() {
        val (_, fragment) = open()
        val binding = fragment.binding!!
        // An alpha of 0.5 marks the inactive state, and the stored-TV test expects 1.
        assertEquals(0.5f, binding.volUpIV.alpha)
        assertEquals(0.5f, binding.muteTV.alpha)
        // With no touch listener on the volume layout, drags do nothing until a TV name is
        // present.
        assertFalse(shadowOf(binding.volumeLayout).onTouchListener != null)
        assertEquals(tv.TvType.EXTERNAL_TV, fragment.getTvType())
    }

    @Test
    fun aStoredTvIsShownWithActiveControls() {
        // This has to happen before open, because the status text and alpha are checked straight
        // after creation with no further event.
        c_2.q().j("last_selected_tv", "Bedroom TV")
        val (_, fragment) = open()
        val binding = fragment.binding!!
        assertEquals("Bedroom TV", binding.statusText.text.toString())
        assertEquals(1f, binding.volUpIV.alpha)
        assertTrue(shadowOf(binding.muteLayout).onTouchListener != null)

        // An ACTION_UP with no drag before it shows the hint_drag toast instead of changing the
        // volume.
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
        shadowOf(binding.volumeLayout).onTouchListener.onTouch(binding.volumeLayout, up)
        assertEquals(fragment.getString(com.bravovik.SkyRemoteUK.R.string.hint_drag), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backLeavesTheScreen() {
        val (activity, fragment) = open()
        fragment.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(fragment.isAdded)
    }

    @Test
    fun theRemoteScreenOpensItFindsAndConnectsTheTvAndAVolumeDragTurnsItUp() {
        // The SSDP properties below aim discovery at this TV's address and port 19009, and they
        // cut the search window to 1.5 seconds.
        val tv = TvStandIn("127.0.0.9", 19009, "Hall TV", httpPort = 18069)
        val properties = mapOf("ssdp.search.address" to "127.0.0.9", "ssdp.search.port" to "19009", "ssdp.search.window.ms" to "1500")
        properties.forEach { (key, value) -> System.setProperty(key, value) }
        try {
            val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
            // The last child of the top bar is the TV button, which opens the external TV screen.
            val tvButton = (activity.containerBinding().topBar as ViewGroup).children.last()
            tvButton.performClick()
            val end = System.currentTimeMillis() + 10_000
            // Both conditions must hold, because the reopened screen needs the connected device
            // and the stored name. Ten seconds is shared with the volume wait below.
            while (activity.presenter?.currentDevice == null || c_2.q().d("last_selected_tv", null) == null) {
                check(System.currentTimeMillis() < end) { "timed out" }
                // Idling the main looper lets posted discovery and connection callbacks run while
                // the loop waits.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The screen opened before the TV was found is dimmed; back closes it and the reopened one is active.
            activity.onBackPressedDispatcher.onBackPressed()
            tvButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Here the fragment is placed in containerLayout, not in android.R.id.content as in
            // open.
            val fragment = activity.supportFragmentManager.findFragmentById(com.bravovik.SkyRemoteUK.R.id.containerLayout) as ExternalTvFragment
            assertEquals("Hall TV", fragment.binding!!.statusText.text.toString())

            val volume = fragment.binding!!.volumeLayout
            // DOWN at y=100 followed by MOVE to y=50 is an upward drag of 50 pixels. The loop then
            // waits until the TV reports volume 11.
            shadowOf(volume).onTouchListener.onTouch(volume, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 100f, 0))
            shadowOf(volume).onTouchListener.onTouch(volume, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 50f, 0))
            while (tv.volume != 11) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            // Discovery is stopped and the TV closed even when an assertion fails, so neither
            // leaks into later tests.
            SmartDeviceListener.stopDiscovery()
            tv.close()
            listOf("ssdp.search.port", "ssdp.search.window.ms").forEach { System.clearProperty(it) }
            // The search address is set back rather than cleared, unlike the other two properties.
            System.setProperty("ssdp.search.address", "127.0.0.1")
        }
    }
}
