/*
 * Each test wraps a different object in AppDispatcher and checks the visible effect of its calls.
 * The remote config test reads long values from XML defaults and then from a fetch answered by the
 * fetch handler's template. The other tests cover a ConnectionStatusView's text and colour, the IR
 * input screen's snackbars, and a pronto-style int array split into two PulseSequences. fetch
 * turns the asynchronous listener into a Boolean by pumping the main looper until the answer
 * arrives.
 */
package app.util

import android.view.ViewGroup
import android.widget.TextView
import com.bravovik.SkyRemoteUK.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import com.bumptech.glide.c_2
import configlistener.ConfigFetchListener
import ir.PulseSequence
import irinput.InputConnectionState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import status.ConnectionStatusView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppDispatcherTest {

    @Test
    fun remoteConfigReadsDefaultsThenFetchedValues() {
        val config = AppDispatcher.createRemoteConfig()
        // The settings are stored on the config's executor; a later task there runs after them.
        val settingsStored = CountDownLatch(1)
        config.executor.execute { settingsStored.countDown() }
        settingsStored.await(5, TimeUnit.SECONDS)
        val dispatcher = AppDispatcher(config, 12)
        // The defaults XML gives the value, and the settings set a one-hour minimum interval.
        assertEquals(0L, dispatcher.getLongValue("fire_tv_updates_made"))
        // Reading the minimum interval back from the fetch handler's metadata prefs confirms the
        // settings task finished before the latch opened.
        assertEquals(3600L, config.fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", 0L))
        // Unknown keys report source 0 and read as 0L, the same value the default gives
        // fire_tv_updates_made, so only the later fetch tells the two apart.
        assertEquals(0, config.getValue("unknown_key").source)
        assertEquals(0L, dispatcher.getLongValue("unknown_key"))

        // No server template: the fetch fails and the defaults stay.
        config.fetchHandler.template = null
        // A failed fetch reports false to the listener and leaves the default 0 in place.
        assertFalse(fetch(dispatcher))
        assertEquals(0L, dispatcher.getLongValue("fire_tv_updates_made"))

        // The fetched string is padded with a space and a newline, yet it still reads as 7.
        config.fetchHandler.template = mapOf("fire_tv_updates_made" to " 7\n")
        assertTrue(fetch(dispatcher))
        assertEquals(7L, dispatcher.getLongValue("fire_tv_updates_made"))
    }

    /**
     * Idles the main looper in 20 ms steps for up to 5 seconds, because the listener may be called
     * there. result!! throws if no answer arrived in time.
     */
    private fun fetch(dispatcher: AppDispatcher): Boolean {
        var result: Boolean? = null
        val done = CountDownLatch(1)
        dispatcher.fetchConfig(object : ConfigFetchListener {
            override fun onFetchComplete(successful: Boolean) {
                result = successful
                done.countDown()
            }
        })
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            done.await(20, TimeUnit.MILLISECONDS)
        }
        return result!!
    }

    @Test
    fun statusViewShowsConnectedAndDisconnected() {
        val context = RuntimeEnvironment.getApplication() as App
        val view = ConnectionStatusView(context)
        // Reporting connected sets both the text and the text colour of the status view.
        AppDispatcher(view, 20).showConnected()
        assertEquals(context.getString(R.string.status_connected), view.text.toString())
        assertEquals(context.getColor(R.color.status_connected), view.currentTextColor)
        AppDispatcher(view, 20).showDisconnected()
        assertEquals(context.getString(R.string.status_disconnected), (view as TextView).text.toString())
    }

    @Test
    fun inputScreenShowsConnectionSnackbars() {
        // The activity supplies the snackbarContainer in which InputConnectionState shows its
        // messages.
        val activity = Robolectric.buildActivity(OnlineContainerIRInputActivity::class.java).setup().get()
        val container = activity.getBinding().snackbarContainer as ViewGroup
        val state = InputConnectionState(activity)
        AppDispatcher(state, 3).showConnected()
        // Idling runs the posted UI work before the checks.
        ShadowLooper.idleMainLooper()
        assertTrue(state.connected)
        // A connection also sets the input_connected_at_least_once flag.
        assertTrue(c_2.q().getBoolean("input_connected_at_least_once"))
        assertEquals(activity.getString(R.string.status_connected), snackbarText(container))

        AppDispatcher(state, 3).showDisconnected()
        // The connected snackbar is dismissed first, then the disconnected one shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(state.connected)
        // The check uses contains rather than snackbarText, because the dismissed connected
        // snackbar may still be in the tree, leaving more than one text.
        assertTrue(snackbarTexts(container).contains(activity.getString(R.string.status_disconnected)))
    }

    /**
     * Collects the text of every TextView at any depth, depth first in child order, since a
     * snackbar's text sits inside nested layouts.
     */
    private fun snackbarTexts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is TextView -> listOf(child.text.toString())
            is ViewGroup -> snackbarTexts(child)
            else -> emptyList()
        }
    }

    /**
     * Empty texts are ignored. singleOrNull gives null when zero or several non-empty texts
     * remain, which fails the comparison.
     */
    private fun snackbarText(group: ViewGroup): String? = snackbarTexts(group).singleOrNull { it.isNotEmpty() }

    @Test
    fun prontoCodeGivesFrequencyAndPairs() {
        // Word 1 = 0x6D (109) gives 4145146 / 109 Hz; 2 pairs in the first sequence, 1 in the second.
        val code = intArrayOf(0, 0x6D, 2, 1, 10, 20, 30, 40, 50, 60)
        val sequences = AppDispatcher(code).target as Array<PulseSequence>
        // The frequency is the quotient truncated to an int: 4145146 / 109 ≈ 38028.86, which gives
        // 38028.
        assertEquals(38028, sequences[0].frequency)
        assertEquals(2, sequences[0].pairCount)
        // Durations start at word 4: the first sequence's 2 pairs take four values, and the second
        // sequence's single pair takes the next two.
        assertArrayEquals(intArrayOf(10, 20, 30, 40), sequences[0].durations)
        assertEquals(1, sequences[1].pairCount)
        assertArrayEquals(intArrayOf(50, 60), sequences[1].durations)

        // A code shorter than its pair counts say gives two empty sequences.
        val short = AppDispatcher(intArrayOf(0, 0x6D, 3, 3, 1)).target as Array<PulseSequence>
        assertEquals(0, short[0].pairCount)
        assertEquals(0, short[1].pairCount)
    }
}
