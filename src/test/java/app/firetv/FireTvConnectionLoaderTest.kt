/*
 * Tests how FireTvConnectionLoader loads the Fire TV connection dictionary from the Firestore
 * document "connection". On success it stores the dictionary in preferences with a version number
 * and in FireTvCache's memory slot, attaches the presenter to the discovery client's Fire TV
 * handler, and reports true. When the remote version has not changed and a stored copy exists, the
 * loader refills memory from the stored copy rather than from the document. A missing document
 * reports false and writes nothing.
 */
package app.firetv

import app.smart.presenter.SmartDevicePresenter
import prefs.PrefsManager
import com.google.firebase.firestore.FirebaseFirestore
import discovery.service.DiscoveryClient
import discovery.service.FireTvCache
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FireTvConnectionLoaderTest {

    private val document get() = FirebaseFirestore.getInstance().appCollection().document("connection")

    @Before
    fun clearCache() {
        // Clearing the memory copy makes each test start like a new run with only preferences to
        // fall back on.
        FireTvCache.connectionDict = null
    }

    /**
     * Returns whatever the loader passed to its callback, or null if the callback never ran.
     */
    private fun load(client: DiscoveryClient, presenter: SmartDevicePresenter): Boolean? {
        var result: Boolean? = null
        // runBlocking waits for the suspending load to finish, so the result is already set when
        // it is returned.
        runBlocking { FireTvConnectionLoader(client, presenter) { result = it }.load() }
        return result
    }

    @Test
    fun fetchesWhenNothingIsStoredThenKeepsTheStoredCopy() {
        document.set(mapOf("dict" to mapOf("fire_tv_port" to "8009")))
        val client = DiscoveryClient()
        val presenter = SmartDevicePresenter()

        assertEquals(true, load(client, presenter))
        assertEquals(mapOf("fire_tv_port" to "8009"), PrefsManager.getInstance().getMap("FIRE_TV_CONNECTION_DICT"))
        assertEquals(mapOf("fire_tv_port" to "8009"), FireTvCache.connectionDict)
        assertSame(presenter, client.fireTvHandler.presenter)
        // Kept so the second load can be shown to leave the stored version untouched.
        val version = PrefsManager.getInstance().getInt("FIRE_TV_LAST_VERSION", -1)

        // Same remote version and a stored copy: the store is not asked again (a new run, memory cache empty).
        document.set(mapOf("dict" to mapOf("fire_tv_port" to "9999")))
        // Emptying memory again forces the loader to choose between the stored copy and the
        // document, which now says "9999".
        FireTvCache.connectionDict = null
        assertEquals(true, load(DiscoveryClient(), presenter))
        // "8009" shows the stored copy won and the changed document was not read.
        assertEquals(mapOf("fire_tv_port" to "8009"), FireTvCache.connectionDict)
        assertEquals(version, PrefsManager.getInstance().getInt("FIRE_TV_LAST_VERSION", -1))
    }

    @Test
    fun aMissingDocumentReportsFailureAndStoresNoVersion() {
        document.delete()
        assertEquals(false, load(DiscoveryClient(), SmartDevicePresenter()))
        // -1 is the read default, so it shows no version was ever written.
        assertEquals(-1, PrefsManager.getInstance().getInt("FIRE_TV_LAST_VERSION", -1))
        assertNull(FireTvCache.connectionDict)
    }
}
