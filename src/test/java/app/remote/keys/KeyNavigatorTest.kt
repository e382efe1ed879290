/*
 * Drives KeyNavigator through every key method and compares the key names its adapter receives.
 * Both values of the constructor's second argument are checked. Recording is the connection and
 * the adapter at once: it exposes itself as its adapter and answers every sendKey with true, so
 * the test sees both the names sent and the value passed back to each caller. A further test shows
 * how the two variants differ when there is no connection at all. The last test checks that each
 * key mapping resolves to its own title string.
 */
package app.remote.keys

import android.content.Context
import app.core.FlexibleHolder
import app.remote.adapter.TvAdapter
import app.remote.connect.ConnectionCallback
import app.remote.navigation.NavigationCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyNavigatorTest {

    /** The remote's connection with an adapter that records the key names it is asked to send. */
    private class Recording : ConnectionCallback, TvAdapter {
        /**
         * Holds names in the order sendKey received them, and the test compares them as an ordered
         * list against expectedNames.
         */
        val sent = ArrayList<String>()
        override suspend fun sendKey(ctx: Context, keyName: String, cb: (Boolean?) -> Unit) {
            sent += keyName
            // Answers true at once, so every key that reaches the adapter reports true to the
            // caller's callback.
            cb(true)
        }
        /**
         * The connection exposes this same object as its adapter, so keys sent through the
         * connection end up in sent.
         */
        override val adapter: Any get() = this
        override fun getContext(): Context? = null
        override val scope: CoroutineScope? = null
        override fun popOpenKeyboard() {}
        override fun showStatus(newStatus: String) {}
        override fun onConnectorSelected(connector: FlexibleHolder) {}
        override fun onError(e: Exception) {}
    }

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Presses every kind of key in a fixed order and collects each callback value. A call that
     * never invokes cb adds nothing, which is why the no-connection case gives an empty list.
     */
    private fun pressAll(navigator: KeyNavigator): List<Boolean?> {
        val results = ArrayList<Boolean?>()
        val cb: (Boolean?) -> Unit = { results += it }
        runBlocking {
            NavigationCommand.values().forEach { navigator.sendNavigationKey(context, it, cb) }
            navigator.sendBackKey(context, cb)
            navigator.sendVolumeKey(context, 2, NavigationCommand.UP, cb)
            navigator.sendVolumeKey(context, 2, NavigationCommand.DOWN, cb)
            navigator.sendVolumeKey(context, 1, NavigationCommand.UP, cb)
            navigator.sendVolumeKey(context, 2, NavigationCommand.LEFT, cb)
            (1..4).forEach { navigator.sendGeneralKey(context, it, cb) }
        }
        return results
    }

    /**
     * There are ten names for thirteen presses, because the three presses that report null leave
     * no entry.
     */
    private val expectedNames = listOf(
        "navigation_up", "navigation_down", "navigation_left", "navigation_right", "general_back",
        "volume_vol_up", "volume_vol_down", "navigation_select", "general_back", "general_home"
    )

    @Test
    fun bothVariantsMapKeysToTheSameNames() {
        for (variant in listOf(0, 1)) {
            // A fresh recorder for each variant keeps the first run's names out of the second
            // comparison.
            val connection = Recording()
            val results = pressAll(KeyNavigator(connection, variant))
            assertEquals(expectedNames, connection.sent)
            // Sent keys report the adapter's answer; volume with another action, a sideways volume
            // command and an unknown general key report null without sending.
            assertEquals(7 + 2 + 1, results.count { it == true })
            assertEquals(3, results.count { it == null })
        }
    }

    @Test
    fun withoutConnectionOnlyVariantZeroFails() {
        // With no connection, variant 1 drops every key without calling back.
        assertEquals(emptyList<Boolean?>(), pressAll(KeyNavigator(null, 1)))
        try {
            // Variant 0 dereferences the missing connection and throws NullPointerException. The
            // AssertionError is raised only if the call returns normally.
            runBlocking { KeyNavigator(null, 0).sendBackKey(context) {} }
            throw AssertionError("expected NullPointerException")
        } catch (e: NullPointerException) {
        }
    }

    @Test
    fun keyMappingsHaveTheirOwnTitles() {
        // Each titleRes is resolved through the Robolectric application's resources, and the two
        // volume entries resolve to the same text.
        val titles = KeyNavigator(null, 0).getKeyMappings().map { context.getString(it.titleRes) }
        assertEquals(listOf("Up", "Down", "Left", "Right", "Volume", "Volume"), titles)
    }
}
