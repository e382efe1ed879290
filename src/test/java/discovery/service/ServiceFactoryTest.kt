/*
 * Tests ServiceFactory, which maps an integer kind to a remote service class and a discovery
 * filter or service id, and applies stored settings from RemoteConfig when it builds a service.
 * Every kind from -1 to 8 must build an instance of exactly the class it reports. A config holding
 * authToken and clientKey must end up in the TokenConfig or KeyConfig of the matching remote.
 */
package discovery.service

import app.delegate.AirPlayRemote
import app.delegate.NetcastRemote
import app.delegate.WebOsRemote
import config.RemoteConfig
import model.DeviceDescription
import model.KeyConfig
import model.TokenConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {

    private fun description() = DeviceDescription("TV", "127.0.0.1", 3000)

    @Test
    fun eachKindBuildsItsOwnServiceClassAndFilter() {
        for (kind in -1..8) {
            val factory = ServiceFactory(kind)
            val service = factory.createService(description(), RemoteConfig())
            // assertSame on the classes, so a subclass of the reported class would fail.
            assertSame(factory.getServiceClass(), service.javaClass)
        }
        assertEquals("_amzn-wplay._tcp", ServiceFactory(0).getServiceInfo().filter)
        assertEquals("urn:lge-com:service:webos-second-screen:1", ServiceFactory(7).getServiceInfo().filter)
        assertEquals("Chromecast", ServiceFactory(8).getServiceInfo().serviceId)
    }

    @Test
    fun storedKeysAndPortsAreApplied() {
        val config = RemoteConfig(JSONObject().put("authToken", "tok").put("clientKey", "key"))

        val airPlay = ServiceFactory(2).createService(description(), config) as AirPlayRemote
        assertEquals("tok", (airPlay.config as TokenConfig).authToken)
        assertEquals(3, airPlay.pairingType)

        val webOs = ServiceFactory(7).createService(description(), config) as WebOsRemote
        assertEquals("key", (webOs.config as KeyConfig).clientKey)
        assertEquals(2, webOs.pairingType)

        // The description is kept in a variable because building a NetcastRemote changes its port
        // from 3000 to 8080, so the caller's object is changed.
        val shared = description()
        val netcast = ServiceFactory(5).createService(shared, config) as NetcastRemote
        assertEquals(8080, shared.port)
        assertEquals(3, netcast.pairingType)
    }
}
