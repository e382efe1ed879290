/*
 * Drives SmartOnlineContainerActivity through its connection states using the shared
 * App.remoteAdapter and App.currentDevice. Every test sets these before building the activity, and
 * tearDown clears them. Without an adapter the screen takes the route back to the picker. With a
 * UiState adapter and a SkyBoxStandIn it connects, sends key codes and opens TextInputDialog.
 * openConnected sets Connected by hand for the text dialog and back-button tests. waitFor and idle
 * advance the main looper in 500 ms steps, so posted UI and connection work runs between checks.
 */
package com.bravovik.SkyRemoteUK.onlinecontainer.types.smart

import C5.TextInputDialog
import G5.OverlayView
import W4.Connected
import W4.Disconnected
import X4.TextInputSession
import X4.WsEventsHandler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.children
import app.devices.details.BottomDeviceDetailsDialogView
import app.remote.connect.UiState
import app.search.ServiceDiscoveryManager
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.topbar.TopBarView
import com.bumptech.glide.c_2
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SkyBoxStandIn
import v6.DialogTextInputBinding

@RunWith(RobolectricTestRunner::class)
class SmartOnlineContainerActivityTest {

    @After
    fun tearDown() {
        // The statics outlive the activity, so clearing them keeps one test's adapter and device
        // out of the next.
        App.remoteAdapter = null
        App.currentDevice = null
        // The device sheet starts discovery on the shared manager; it must not run into the next test.
        ServiceDiscoveryManager.instance.stopDiscovery(true)
    }

    @Test
    fun withoutAnAdapterTheScreenGoesBackToThePickerInsteadOfConnecting() {
        val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
        idle()

        // The back stack [picker, search] is started through TaskStackBuilder (startActivitiesAsUser,
        // which Robolectric does not record); the flag it writes first and the idle status show the branch.
        assertTrue(c_2.q().getBoolean("connected_at_least_once"))
        assertEquals(Disconnected, activity.viewModel.uiState.value)
        assertFalse(activity.isConnected())
    }

    @Test
    fun withTheBoxAdapterTheScreenConnectsKeysReachTheBoxAndSearchOpensTheTextDialog() {
        val box = SkyBoxStandIn("127.0.0.5", 19105, "Box")
        try {
            App.updateActualDereferencedLastConnectionAttempts("Box", "127.0.0.5")
            App.remoteAdapter = UiState()
            App.currentDevice = ContactableDevice("Box", "127.0.0.5")
            val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
            // The connection reaches the box over the network, so the test waits instead of
            // asserting straight after setup.
            waitFor { activity.isConnected() }
            assertEquals("Box", (activity.containerBinding().topBar as TopBarView).title.toString())

            // The view tagged "1" sends code 1 to the box.
            activity.containerBinding().containerLayout!!.findViewWithTag<View>("1").performClick()
            waitFor { box.pressedCodes().isNotEmpty() }
            assertEquals(listOf(1), box.pressedCodes())

            activity.containerBinding().containerLayout!!.findViewWithTag<View>("1000").performClick()
            // The "1000" view sends code 10 and also opens the text dialog. Both conditions are
            // awaited together, because they finish at different times.
            waitFor { box.pressedCodes().size == 2 && activity.findDialog() is TextInputDialog }
            assertEquals(listOf(1, 10), box.pressedCodes())
        } finally {
            box.close()
        }
    }

    @Test
    fun theTextDialogKeepsTheTextOnTheActionKeyAndNotOnDelete() {
        val (activity, adapter) = openConnected()

        // Typing is only possible once Connected was reported.
        activity.openTextInput("hello")
        idle()
        // These are var because the second part of the test opens a new dialog with a new binding.
        var dialog = activity.findDialog() as TextInputDialog
        var input = (dialog.binding as DialogTextInputBinding).dialogTextInputEt
        assertEquals("hello", input.text.toString())
        input.setText("hello tv")
        // The done action submits the edited text as lastInput and closes the dialog.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals("hello tv", activity.lastInput)
        assertNull(activity.findDialog())

        // With the box's text input open, the dialog says so and closing it ends that input.
        val session = TextInputSession(adapter)
        // With a session set on the adapter, the next dialog opens in session mode.
        adapter.textInputSession = session
        activity.openTextInput("abc")
        idle()
        dialog = activity.findDialog() as TextInputDialog
        val binding = dialog.binding as DialogTextInputBinding
        input = binding.dialogTextInputEt
        // Opening the new dialog clears the lastInput left by the previous one.
        assertNull(activity.lastInput)
        assertEquals(activity.getString(R.string.text_input_session_caption), binding.dialogSettingsCaptionTv.text.toString())
        input.setText("abcd")
        // In session mode, edits go to the session's text as they are typed.
        assertEquals("abcd", session.text)
        // Delete closes the dialog without submitting and ends the adapter's session.
        binding.dialogTextInputDeleteBtn.performClick()
        idle()
        assertNull(activity.lastInput)
        assertNull(activity.findDialog())
        assertNull(adapter.textInputSession)
    }

    @Test
    fun backIsTakenByAnOverlayElseLeavesTheScreenAndTheSheetOpens() {
        val (activity, _) = openConnected()
        assertEquals("Box", (activity.containerBinding().topBar as TopBarView).title.toString())

        // Clicking the top bar adds a BottomDeviceDetailsDialogView to the container, and the
        // discovery it starts is stopped in tearDown.
        activity.containerBinding().topBar.performClick()
        idle()
        val container = activity.containerBinding().containerLayout!!
        assertTrue(container.children.any { it is BottomDeviceDetailsDialogView })

        // While this overlay is in the container, back is consumed and the activity stays open.
        val overlay = OverlayView(activity).apply { tag = 606055 }
        container.addView(overlay)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)

        // Once the overlay is gone nothing intercepts back, so the activity finishes.
        container.removeView(overlay)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    /** Opens the screen with a box adapter whose connection attempt ended, then reports it Connected. */
    private fun openConnected(): Pair<SmartOnlineContainerActivity, WsEventsHandler> {
        App.remoteAdapter = UiState()
        App.currentDevice = ContactableDevice("Box", "127.0.0.1")
        val activity = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).setup().get()
        // The same object assigned as UiState is read back as a WsEventsHandler, so the test can
        // write its connectionStatus.
        val adapter = App.remoteAdapter as WsEventsHandler
        // Connected is set only after Disconnected has been reported, so the test's value is the
        // last status the screen sees.
        waitFor { activity.viewModel.lastReportedConnectionStatus == Disconnected }
        assertFalse(activity.isConnected())
        // Writing connectionStatus directly means no box is needed, and idle lets the activity
        // observe the change.
        adapter.connectionStatus.value = Connected
        idle()
        assertTrue(activity.isConnected())
        return activity to adapter
    }

    private fun waitFor(condition: () -> Boolean) {
        // This helper throws AssertionError after 15 seconds instead of returning, so a condition
        // that never holds fails right here.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            idle()
            Thread.sleep(20)
        }
    }

    private fun idle() {
        // idleFor moves the looper clock on by 500 ms, which also runs delayed tasks that fall due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
