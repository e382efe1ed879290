/*
 * Drives ClickHandler and several screens' click paths under Robolectric. ClickHandler is built
 * from a target object and a case number, and invoke with a payload runs that case. Here 25 turns
 * a reconnect Result into connection state, 8 lays the instructional presentation over a host, 20
 * shows the media page, and 28 opens the app's system settings. Other tests click real views: key
 * pad keys, the smart panel, the manual IP form, four dialog types and the mode switch fragment.
 * App.remoteAdapter and App.currentRemote are shared static state, so each test that sets them
 * relies on the @After reset. idle advances the main looper so that posted work and animations
 * have finished before assertions.
 */
package app.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.callbacks.CallbackHub
import app.connection.DeviceListSource
import app.instructions.InstructionHost
import app.instructions.InstructionPresenter
import app.keypad.KeyPadView
import app.mode.ModeSwitchFragment
import app.presentation.InstructionalPresentationView
import app.remote.RemoteActivity
import app.remote.adapter.TvAdapter
import app.remote.connect.UiState
import app.remote.model.InstructionalRemote
import app.remote.model.RemoteInstructions
import app.remote.pages.RemotePage
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.connect.ConnectionActivity
import com.bravovik.SkyRemoteUK.manualconnection.ManualConnectionActivity
import com.bravovik.SkyRemoteUK.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.SkyRemoteUK.remoteselect.RemoteSelectActivity
import com.bumptech.glide.c_2
import connection.state.ConnectedPlatform
import connection.state.Disconnected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.adapter.SectionHolder
import ui.buttondialog.ButtonDialog
import ui.confirm.DialogHolder
import ui.dialog2.AnimatedDialogView
import ui.prompt.PromptDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {

    @After
    fun clearRemote() {
        // Cleared after every test so an adapter or remote set here cannot reach later tests.
        App.remoteAdapter = null
        App.currentRemote = null
    }

    // The remote screen's cases.

    @Test
    fun aKeyViewSendsItsKeyThroughTheRemoteAdapter() {
        val sent = ArrayList<String>()
        // An adapter that only records key names, so the test sees exactly which keys a click
        // sends.
        App.remoteAdapter = object : TvAdapter {
            override suspend fun sendKey(ctx: Context, keyName: String, cb: (Boolean?) -> Unit) {
                sent.add(keyName)
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val pad = KeyPadView(activity)
        activity.setContentView(pad)

        // Keys are found by their tag; the two clicks are expected to send navigation_up and then
        // channel_sky.
        pad.findViewWithTag<View>("16").performClick()
        pad.findViewWithTag<View>("241").performClick()
        // sendKey is a suspend call, so nothing is recorded until the looper has run.
        idle()
        assertEquals(listOf("navigation_up", "channel_sky"), sent)
    }

    @Test
    fun theReconnectResultBecomesTheConnectionState() {
        val state = UiState()
        // A successful reconnect becomes ConnectedPlatform carrying the same platform type.
        ClickHandler(state, 25).invoke(Result.success(F6.PlatformType.USER_PLATFORM_SKY))
        idle()
        assertEquals(ConnectedPlatform(F6.PlatformType.USER_PLATFORM_SKY), state.connectionState.value)

        val cause = IllegalStateException("no box")
        // A failure becomes Disconnected, and the original exception is kept as the cause, checked
        // by identity.
        ClickHandler(state, 25).invoke(Result.failure<Any>(cause))
        idle()
        val failed = state.connectionState.value as Disconnected
        assertSame(cause, failed.exception.cause)
    }

    @Test
    fun theSmartPanelActsOnlyWhenNoDeviceIsKnown() {
        val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).create().get()
        // Activities started during create are discarded so that only the panel's own start could
        // be seen.
        shadowOf(activity).clearNextStartedActivities()
        val panel = SmartPanel(CallbackHub(activity, 0))

        // In its default state the panel starts nothing and leaves connected_at_least_once unset.
        panel.onAction()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(c_2.q().getBoolean("connected_at_least_once"))

        // The back stack to search is started through TaskStackBuilder (not recorded by
        // Robolectric); the flag is written before it.
        panel.state = SmartPanel.State.NO_DEVICE
        panel.onAction()
        assertTrue(c_2.q().getBoolean("connected_at_least_once"))
    }

    @Test
    fun aValidManualIpConnectsWithTheCleanedAddress() {
        val activity = Robolectric.buildActivity(ManualConnectionActivity::class.java).setup().get()
        // The address is typed with commas; the handler is expected to turn it into the dotted
        // 127.0.0.7.
        activity.binding.ipInput.setText("127,0,0,7")
        activity.binding.connectButton.performClick()
        idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectionActivity::class.java.name, intent.component!!.className)
        // The connection screen is told the device came from manual entry and was not discovered.
        assertEquals(DeviceListSource.MANUAL_DEVICE, intent.getSerializableExtra("connection_referer"))
        assertFalse(intent.getBooleanExtra("is_device_discovered", true))
        // The cleaned address is also stored as the device to connect to.
        assertEquals("127.0.0.7", T1.SettingsStore.contactableDeviceToConnect!!.ip)
    }

    // The remaining app cases.

    @Test
    fun dialogButtonsCloseTheirDialogAndRunItsCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = ConstraintLayout(activity)
        activity.setContentView(root)
        val calls = ArrayList<String>()

        // Three of the dialogs get a callback that records a name; SectionHolder gets none, so
        // only three names are expected.
        val buttonDialog = ButtonDialog(activity).apply { userOnBtnClick = { calls.add("button") } }
        val confirm = DialogHolder(activity).apply { userOnCancelBtnClick = { calls.add("cancel") } }
        val prompt = PromptDialog(activity).apply { callback = { calls.add("prompt") } }
        val section = SectionHolder(activity)
        val dialogs = listOf<AnimatedDialogView>(buttonDialog, confirm, prompt, section)
        for (dialog in dialogs) {
            dialog.show(root)
            idle()
            // All four dialog types share the messageButton id, so one lookup works for each.
            dialog.findViewById<Button>(com.bravovik.SkyRemoteUK.R.id.messageButton)!!.performClick()
            idle()
            // A negative index means the dialog removed itself from the root after the click.
            assertTrue(root.indexOfChild(dialog) < 0)
        }
        // Names appear in the order the dialogs were shown, and each callback ran only once.
        assertEquals(listOf("button", "cancel", "prompt"), calls)
    }

    @Test
    fun theInstructionalPresentationCoversTheRemoteAndOutlinesItsKeys() {
        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().get()
        val container = activity.screenBinding().containerLayout!!
        val key = Button(activity)
        val hostRoot = FrameLayout(activity).apply { addView(key) }
        // A top margin of 40 is set so the test can see the handler reset it.
        container.addView(hostRoot, ConstraintLayout.LayoutParams(-1, -1).apply { topMargin = 40 })
        App.currentRemote = object : InstructionalRemote {
            // The current remote reports this key as its only instruction button.
            override fun instructions() = RemoteInstructions(listOf(key))
        }
        val host = object : InstructionHost {
            override val context: Context = activity
            override val binding = object : InstructionHost.Binding {
                override val root: ViewGroup = hostRoot
            }
            override val presenter = InstructionPresenter()
        }

        // Case 8 with no payload lays the presentation over the host.
        ClickHandler(host, 8).invoke(null)
        idle()
        // The overlay is found by its tag inside the host root.
        val view = hostRoot.findViewWithTag<InstructionalPresentationView>("InstructionalPresentationView")
        assertSame(host, host.presenter.host)
        // The host root's top margin drops from 40 to 0 while the presentation is shown.
        assertEquals(0, (hostRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(listOf(key), view.buttons)
    }

    @Test
    fun remoteScreenCasesShowTheMediaPageAndTheAppSettings() {
        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().get()
        // Case 20 switches the activity to the media page at once, without idling.
        ClickHandler(activity, 20).invoke(null)
        assertEquals(RemotePage.MEDIA, activity.currentPage)

        ClickHandler(activity, 28).invoke(null)
        val intent = shadowOf(activity).nextStartedActivity
        // Case 28 opens the system's application details screen for this app's own package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals("package:" + activity.packageName, intent.data.toString())
    }

    @Test
    fun theModeSwitchOpensTheRemotePickerInSmartMode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ModeSwitchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // A click on the fragment's root view triggers the mode switch.
        fragment.requireView().performClick()
        assertEquals("SMART", c_2.q().getString("curr_session_state_name", null))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RemoteSelectActivity::class.java.name, intent.component!!.className)
        // The picker is started with exactly CLEAR_TOP and SINGLE_TOP and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.flags)
        assertTrue(activity.isFinishing)
    }

    private fun idle() {
        // 600 ms of main looper time, enough for the posted work and dialog animations these tests
        // wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
}
