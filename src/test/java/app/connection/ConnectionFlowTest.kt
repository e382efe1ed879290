/*
 * Runs the connection stack end to end against a local box server on loopback addresses, with real
 * sockets and the Robolectric main looper pumped by hand. It covers key frames in both connection
 * modes, an unknown key, the error after both modes fail, the failure handler's retry count and
 * the wake-up packet. Each test starts with no cached saved devices and no current device, and the
 * box is closed afterwards.
 */
package app.connection

import android.os.Looper
import app.devices.saved.SavedDevicesRepository
import app.remote.connect.UiState
import app.wol.WakeOnLan
import com.bravovik.SkyRemoteUK.App
import connection.state.ConnectionFailed
import connection.state.ConnectionUpdate
import connection.state.Disconnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.SkyBoxStandIn
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ConnectionFlowTest {

    private lateinit var box: SkyBoxStandIn
    /**
     * Read on each use, so every test gets the application Robolectric created for it.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBox() {
        // The box listens on its own loopback address and port under the friendly name the tests
        // record as the last attempt.
        box = SkyBoxStandIn("127.0.0.2", 19002, "Living room", mac = "a4:b1:c2:d3:e4:f5")
        // Both are process-wide statics, so they are reset before each test.
        SavedDevicesRepository.instance.cachedDevices = null
        App.currentDevice = null
    }

    @After
    fun stopBox() {
        box.close()
        // Puts the broadcast property back to loopback for whatever runs next.
        System.setProperty("wol.broadcast.address", "127.0.0.1")
    }

    /**
     * Polls until condition holds. Each pass runs posted main-looper work, through which results
     * arrive, then sleeps 20 ms so socket threads can progress. It throws AssertionError after
     * timeoutMs, 10 s by default.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Prefs as a connection attempt leaves them, and a UiState whose connector uses [scope]. */
    private fun uiStateFor(ip: String, scope: CoroutineScope): UiState {
        App.updateActualDereferencedLastConnectionAttempts("Living room", ip)
        val state = UiState()
        // setupConnection suspends, so runBlocking waits for it before the state is returned.
        runBlocking { state.setupConnection(context, scope) }
        return state
    }

    @Test
    fun namedKeyReachesTheBoxAsFramesInBothModes() {
        // SupervisorJob keeps one failed child from cancelling the others; the IO dispatcher
        // carries the blocking socket work.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val state = uiStateFor("127.0.0.2", scope)
        val results = ArrayList<Boolean?>()
        runBlocking {
            // SOCKET mode: one connection per key.
            state.skyKeyConnector.connectToLastDevice(context)
            state.sendKey(context, "navigation_up") { results += it }
            // The box reads each connection on its own thread: let the first one's frames land first.
            waitFor { box.frames.size >= 2 }
            // API mode: one lasting socket.
            val api = app.core.FlexibleHolder(6)
            // The holder is registered with its listener before connect, so connect results reach
            // the connector.
            api.setListener(state.skyKeyConnector)
            api.connect(context, "Living room", "127.0.0.2")
            state.skyKeyConnector.connector = api
            state.sendKey(context, "channel_1") { results += it }
        }
        // Two keys, each sent as a press frame and a release frame, make four frames in total.
        waitFor { box.frames.size >= 4 }
        // Each sendKey callback received true, once per key.
        assertEquals(listOf<Boolean?>(true, true), results)
        // navigation_up must reach the box as code 16 and channel_1 as code 49.
        assertEquals(listOf(16, 49), box.pressedCodes())
        // code 16: high byte 225, low byte 0; down then up
        assertEquals(listOf<Byte>(4, 1, 0, 0, 0, 0, 225.toByte(), 0), box.frames[0].bytes)
        // The release frame differs from the press frame only in byte 1.
        assertEquals(listOf<Byte>(4, 0, 0, 0, 0, 0, 225.toByte(), 0), box.frames[1].bytes)
        // The first handshake the box read is a text line followed by the two bytes 1 and 0.
        assertEquals("SKY 000.001\n".toByteArray().toList() + listOf<Byte>(1, 0), box.handshakes[0])
    }

    @Test
    fun unknownKeySendsNothing() {
        val state = uiStateFor("127.0.0.2", CoroutineScope(SupervisorJob() + Dispatchers.IO))
        // Starts as a non-null marker, so a null afterwards proves the callback ran and reported
        // no error.
        var done: Exception? = Exception("not called")
        runBlocking {
            state.skyKeyConnector.connectToLastDevice(context)
            state.skyKeyConnector.sendNamedKey(context, "volume_vol_up") { done = it }
        }
        // Nothing is awaited here; the sleep only gives a stray frame time to arrive.
        Thread.sleep(200)
        assertNull(done)
        // An unknown key name must reach its callback without a single frame being sent.
        assertTrue(box.frames.isEmpty())
    }

    @Test
    fun bothModesFailingEndInTheError() {
        // Nothing listens at 127.0.0.3: after the socket mode reports its failure the API mode fails too.
        val state = uiStateFor("127.0.0.3", CoroutineScope(SupervisorJob() + Dispatchers.IO))
        val results = ArrayList<Any>()
        // observeForever records every state, not only the latest one.
        state.stateLive.observeForever { results += it }
        // Plays the socket mode's failure report, which sets off the fallback to the API mode.
        state.skyKeyConnector.onError(Exception("Error: No response"))
        waitFor { results.any { it is Disconnected } }
        // single() also requires exactly one Disconnected state.
        val error = results.filterIsInstance<Disconnected>().single().exception
        // The final error carries the API mode's message, not the one passed to onError.
        assertEquals("Error: no response (77)", error.message)
    }

    @Test
    fun failuresAreRetriedThreeTimesThenShown() {
        val vm = ConnectionViewModel(context)
        val events = ArrayList<ConnectionUpdate>()
        vm.connectionEvents.observeForever { events += it }
        vm.uiState = UiState()
        val error = Exception("Error: no response (77)")
        // Attempts 0, 1 and 2 must leave the status at TryToReconnect; attempt 3 is the one that
        // reaches the user.
        for (attempt in 0..3) {
            vm.attempts = attempt
            runBlocking { ConnectionFailureHandler(vm, true, error).run() }
            shadowOf(Looper.getMainLooper()).idle()
            if (attempt < 3) assertEquals(ConnectionStatus.TryToReconnect, vm.status)
        }
        // The failure shown carries the very exception that was handed to the handler.
        assertEquals(error, (events.last() as ConnectionFailed).exception)
    }

    @Test
    fun magicPacketGoesTwiceToTheBroadcastSetting() {
        // The wake-up sender targets this property's address, so loopback lets the local receiver
        // get the packets.
        System.setProperty("wol.broadcast.address", "127.0.0.1")
        // Port 0 lets the system pick a free port, which is then passed to the sender as the
        // target.
        DatagramSocket(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0)).use { receiver ->
            receiver.soTimeout = 3000
            val mac = runBlocking { WakeOnLan.instance.sendWolPacket("a4-b1-c2-d3-e4-f5", receiver.localPort) }
            // The dash-separated input comes back upper case and colon-separated.
            assertEquals("A4:B1:C2:D3:E4:F5", mac)
            repeat(2) {
                // The 200-byte buffer is larger than the 102-byte packet, so a whole packet fits.
                val packet = DatagramPacket(ByteArray(200), 200)
                receiver.receive(packet)
                // data keeps the full buffer; copyOf(length) keeps only the bytes actually
                // received.
                val bytes = packet.data.copyOf(packet.length)
                val macBytes = byteArrayOf(0xa4.toByte(), 0xb1.toByte(), 0xc2.toByte(), 0xd3.toByte(), 0xe4.toByte(), 0xf5.toByte())
                // A magic packet is six 0xFF bytes followed by the MAC 16 times, 6 + 96 = 102
                // bytes.
                val expected = ByteArray(6) { 0xff.toByte() } + (1..16).flatMap { macBytes.toList() }
                assertEquals(expected.toList(), bytes.toList())
            }
        }
    }
}
