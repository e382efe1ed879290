/*
 * Exercises the saved-devices repository together with its persistent store, checking that both
 * stay in step through add, save, rename and delete. The store is read directly through
 * SavedDevicesStore and through stored string pointers. Each test clears only the in-memory cache
 * first. It then calls loadCache after adding and before reading cachedDevices, so every cache
 * assertion reflects what loadCache produced from the store. DeviceIpLookup, RenameDeviceTask and
 * DeleteDeviceTask are driven with the same repository instance, so their results show how they
 * read and change its data.
 */
package app.devices.saved

import app.wol.WakeOnLan
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bumptech.glide.c_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.SavedDevicesStore

@RunWith(RobolectricTestRunner::class)
class SavedDevicesRepositoryTest {

    /**
     * A getter rather than a stored value, so every use reads SavedDevicesRepository.instance
     * afresh.
     */
    private val repo get() = SavedDevicesRepository.instance

    /**
     * Only the name and address vary between test devices; the adapter name is always SkyQAdapter
     * and the address defaults to 127.0.0.1.
     */
    private fun device(name: String, ip: String = "127.0.0.1") =
        SavedContactableDevice(adapterName = "SkyQAdapter", friendlyName = name, ip = ip)

    @Before
    fun freshCache() {
        // Dropping the cache before each test means no device list loaded by an earlier test can
        // satisfy this test's cache assertions.
        repo.cachedDevices = null
    }

    @Test
    fun addedDevicesAreStoredInOrderAndNamesStayUnique() {
        assertTrue(repo.add(device("Box")))
        assertTrue(repo.add(device("Bedroom", "127.0.0.2")))
        assertFalse(repo.add(device("Box", "127.0.0.3")))
        repo.loadCache()
        // The cache keeps insertion order and holds no trace of the refused duplicate.
        assertEquals(listOf("Box", "Bedroom"), repo.cachedDevices!!.map { it.name })
        assertEquals("127.0.0.2", repo.findDeviceByName("Bedroom")!!.ip)
        assertEquals("Bedroom", DeviceIpLookup(repo, "127.0.0.2").find()!!.name)
    }

    @Test
    fun saveWritesOnlyKnownDevicesAndMovesTheirMacs() = runBlocking {
        c_2.q().j("sky_last_sky_type", "Q")
        WakeOnLan.storeMacsForDevice("Box", "127.0.0.1", "SkyQAdapter", listOf("AA:BB:CC:DD:EE:FF"))
        // saveDevice only writes devices the repository already knows; an unknown name returns
        // false and leaves the store without that name.
        assertFalse(repo.saveDevice(device("Unknown")))
        assertNull(SavedDevicesStore.findByName("Unknown"))

        repo.add(device("Box"))
        repo.loadCache()
        // The edit keeps the name "Box", which identifies the record, and changes only the address
        // and the avatar.
        val edited = device("Box", "127.0.0.9").apply { avatarName = "avatar_tv" }
        assertTrue(repo.saveDevice(edited))
        assertEquals("avatar_tv", SavedDevicesStore.findByName("Box")!!.avatarName)
        // The cached copy is replaced in place rather than added, so the cache still holds a
        // single entry with the new address.
        assertEquals("127.0.0.9", repo.cachedDevices!!.single().ip)
        // the MACs now also stand under the new address
        assertEquals(listOf("AA:BB:CC:DD:EE:FF"), WakeOnLan.loadMacsForDevice("Nobody", "127.0.0.9", "SkyQAdapter"))
    }

    @Test
    fun renameMovesTheDeviceAndItsPointers() {
        repo.add(device("Box"))
        repo.loadCache()
        c_2.q().storeString("last_used_device_name", "Box")
        c_2.q().storeString("last_connection_attempt_device_name", "Box")
        c_2.q().storeString("last_connection_attempt_device_ip", "127.0.0.1")

        // RenameDeviceTask takes the new name first and the current name second; an empty new name
        // is refused.
        assertFalse(RenameDeviceTask("", "Box", repo).run())
        // Renaming a name that was never saved is refused as well.
        assertFalse(RenameDeviceTask("Other", "Missing", repo).run())
        assertTrue(RenameDeviceTask("Lounge", "Box", repo).run())

        assertNull(SavedDevicesStore.findByName("Box"))
        assertEquals("Lounge", SavedDevicesStore.findByName("Lounge")!!.name)
        // The stored set of names no longer contains "Box", only the new name.
        assertEquals(listOf("Lounge"), c_2.q().getSpecialStoredStringSet("saved_devices_names_list")!!.toList())
        // Pointers that named the old device are rewritten to the new name.
        assertEquals("Lounge", c_2.q().getStoredString("last_used_device_name", null))
        assertEquals("Lounge", c_2.q().getStoredString("last_connection_attempt_device_name", null))
    }

    @Test
    fun deleteForgetsTheDeviceAndTheLastUsedPointers() {
        repo.add(device("Box"))
        repo.add(device("Bedroom", "127.0.0.2"))
        repo.loadCache()
        c_2.q().storeString("last_used_device_name", "Box")
        c_2.q().storeString("last_connection_attempt_device_name", "Box")
        c_2.q().storeString("last_connection_attempt_device_ip", "127.0.0.1")

        repo.deleteDevice("Box")

        assertEquals(listOf("Bedroom"), SavedDevicesStore.loadAll().map { it.name })
        assertEquals(listOf("Bedroom"), repo.cachedDevices!!.map { it.name })
        // Both pointers pointed at the deleted device, so both are cleared.
        assertNull(c_2.q().getStoredString("last_used_device_name", null))
        assertNull(c_2.q().getStoredString("last_connection_attempt_device_ip", null))
        // Once the device is gone, a delete task for it yields null.
        assertNull(DeleteDeviceTask(repo, "Box").run())
    }
}
