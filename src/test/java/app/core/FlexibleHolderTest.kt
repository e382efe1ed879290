/*
 * Checks the errors FlexibleHolder reports when no connection is possible, and how a volume reply
 * reaches its listener. runBlocking lets the suspend sendKey calls run in order.
 */
package app.core

import com.bumptech.glide.c_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlexibleHolderTest {

    @Test
    fun keysWithoutAConnectionReportTheirError() = runBlocking {
        val errors = ArrayList<String?>()
        // The lasting mode has no open socket before connect.
        FlexibleHolder(6).sendKey(16) { errors.add(it?.message) }
        // The one-shot mode has no stored device to send to.
        c_2.q().preferences.edit().remove("last_connection_attempt_device_ip").commit()
        FlexibleHolder(7, false).sendKey(16) { errors.add(it?.message) }
        // Errors arrive in call order, one per sendKey.
        assertEquals(listOf("Error 1: Connection dead", "Error: Missing resources"), errors)
    }

    @Test
    fun aVolumeReplyHandsOnTheMuteFlagAndTheLevel() {
        var status: k0.n_2? = null
        val listener = object : O.w_2 {
            override fun X(error: m0.c_2) {}
            override fun onSuccess(o: Any?) {
                status = o as k0.n_2
            }
        }
        // The status is asserted right after this call, so type 20 must parse the reply and call
        // onSuccess before onSuccess returns here.
        FlexibleHolder(20, null, listener).onSuccess("<volume><mute>true</mute><level>42</level></volume>")
        assertEquals(true, status!!.a)
        assertEquals(42, status!!.b)
    }
}
