/*
 * Drives CallbackHub with several type numbers against real collaborators under Robolectric's
 * paused main looper. The test advances the looper clock by hand, so delayed and posted work runs
 * exactly when it says. Type 3 covers the delayed start after a socket opens. Types 5 and 4 carry
 * a zoom value through relay, controller and slots to the level screen's label. Type 24 feeds a
 * request client a reply it cannot parse.
 */
package app.callbacks

import activity.LevelActivity
import android.os.Looper
import com.bravovik.SkyRemoteUK.R
import connection.SocketSession
import controller.LevelController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenter.LevelPresenter
import relay.LevelRelay
import slots.Slot
import websocket.WebSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallbackHubTest {

    /**
     * The test needs no socket behaviour, only an instance to pass to onSocketOpen.
     */
    private val socket = object : WebSocket {}

    @Test
    fun socketOpenWaitsTwoSecondsThenStartsTheSession() {
        // Only the parent owns a scope; the orphan case below shows a session starts only when
        // both exist.
        val parent = SocketSession(scope = CoroutineScope(Job()))
        val session = SocketSession(parent)

        CallbackHub(session, 3).onSocketOpen(socket, null)
        // 1900 ms falls before the 2 s delay and 2100 ms falls past it, which pins the start
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertFalse(session.isStarted)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(session.isStarted)

        // Without a parent session (or its scope) the open event starts nothing.
        val orphan = SocketSession()
        CallbackHub(orphan, 3).onSocketOpen(socket, null)
        CallbackHub(SocketSession(SocketSession()), 3).onSocketOpen(socket, null)
        // Idling 3000 ms is well beyond the delay, so any start would already have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse(orphan.isStarted)
        // No start job was created at all, rather than one being left pending.
        assertNull(orphan.startJob)
    }

    @Test
    fun zoomChangeShowsTheLevelLabelOnTheLevelScreen() {
        val activity = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        val presenterSlot = Slot(LevelPresenter(activity))
        // The value travels from hub type 5 through the relay and controller to hub type 4, then
        // through the nested slots to the presenter whose activity owns the label.
        val relay = LevelRelay(LevelController(CallbackHub(Slot(presenterSlot), 4)))
        val hub = CallbackHub(relay, 5)
        val label = activity.currentBinding()!!.levelLabel

        // The pairs mark the band edges: 0.84 still reads high while 0.85 reads highest, so the
        // top band begins between them.
        val expected = listOf(
            0.05 to R.string.level_label_lowest,
            0.3 to R.string.level_label_low,
            0.5 to R.string.level_label_medium,
            0.84 to R.string.level_label_high,
            0.85 to R.string.level_label_highest,
        )
        for ((zoom, res) in expected) {
            hub.onZoomChanged(zoom)
            // The label is set by posted work, so the looper must run before the text is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("zoom $zoom", activity.getString(res), label.text.toString())
        }

        // A screen that is gone drops the update.
        presenterSlot.value = LevelPresenter(null)
        hub.onZoomChanged(0.05)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.level_label_highest), label.text.toString())
    }

    @Test
    fun aReplyThatDoesNotParseReachesTheClientAsItsError() {
        val client = requests.RequestClient()
        // The reply ends after two opening tags, so parsing fails; the client gets a RequestError
        // and no results.
        CallbackHub(client, 24).onSuccess("<items><item>")
        assertNull(client.results)
        assertTrue(client.error is network.RequestError)
    }
}
