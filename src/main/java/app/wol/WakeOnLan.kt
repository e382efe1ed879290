/*
 * Keeps known MAC addresses for devices and sends Wake-on-LAN magic packets to them. The companion
 * normalizes MACs and stores them under three keys built from adapter name, device name and IP,
 * then reads them back with the most specific key first. wakeDevice ties these together: it
 * resolves the adapter name from the stored sky type, loads the cached MACs and calls
 * sendWolPacket for every MAC and port pair. storeMacsForDevice must have run for a device before
 * wakeDevice can find any MACs for it.
 */
package app.wol

import app.remote.connect.SkyType
import app.remote.connect.UiState
import com.bumptech.glide.c_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.adapters.smart.devices.ContactableDevice
import com.bravovik.SkyRemoteUK.adapters.smart.devices.saveddevices.SavedContactableDevice
import config.WolConstants
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import platform.PlatformType
import settings.readProperty
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Locale
import java.util.regex.Pattern

class WakeOnLan {

    companion object {
        val instance = WakeOnLan()
        val alternateInstance = WakeOnLan()

        /**
         * Each new MAC is appended to all three keys on its own, so one key can hold MACs the
         * others lack.
         */
        fun storeMacsForDevice(
            deviceName: String,
            deviceIp: String,
            adapterName: String,
            newDeviceMacs: List<String>
        ) {
            val nameAndIpKey = formatKey("%s_%s_%s", adapterName, deviceName, deviceIp)
            val ipKey = formatKey("%s_%s", adapterName, deviceIp)
            val nameKey = formatKey("%s_%s", adapterName, deviceName)
            val keys = listOf(nameAndIpKey, ipKey, nameKey)

            // Normalize incoming MACs
            val newNormalized = newDeviceMacs.mapNotNull {
                try {
                    // A MAC that splitMacOctets rejects throws here; it is printed and dropped, so
                    // the rest still get stored.
                    normalizeMac(it)
                } catch (e: Exception) {
                    println(e.localizedMessage)
                    null
                }
            }
            // For each key, update the list and store it only if new MACs were added.
            for (key in keys) {
                // Load existing MACs for this key.
                var cachedMacs = readMacCache(key) ?: ArrayList()
                var updated = false
                for (mac in newNormalized) {
                    // Both sides are uppercase colon-separated strings, so the same MAC in another
                    // format is not stored twice; duplicates within newDeviceMacs are also caught,
                    // because cachedMacs grows as the loop runs.
                    if (!cachedMacs.contains(mac)) {
                        cachedMacs.add(mac)
                        updated = true
                    }
                }
                // Unchanged keys are not rewritten.
                if (updated) {
                    val newJoined = cachedMacs.joinToString("\$")
                    c_2.q().setProperty(key, newJoined)
                }
            }
        }

        /**
         * Example: "aabbccddeeff" or "aa-bb-cc-dd-ee-ff" both come back as "AA:BB:CC:DD:EE:FF";
         * because of the final uppercase(), the result is always uppercase.
         */
        fun normalizeMac(mac: String): String {
            // Split the MAC address on ":", ";" or "-" and extract 6 octets.
            val octets = splitMacOctets(mac)
            val idMac = octets.joinToString("")
            val shouldConvertCase = idMac.lowercase(Locale.getDefault()) != idMac &&
                idMac.uppercase(Locale.getDefault()) != idMac

            return octets.mapIndexed { index, macOctet ->
                if (shouldConvertCase) macOctet.lowercase(Locale.getDefault()) else macOctet
            }.joinToString(":") { it }.uppercase()
        }

        fun formatKey(format: String, vararg args: Any?): String {
            return String.format(format, *args)
        }

        /**
         * Returns the list from the first key that has a value, even if a later key holds more
         * MACs; null only when none of the three keys is set.
         */
        fun loadMacsForDevice(deviceName: String, deviceIp: String, adapterName: String): ArrayList<String>? {
            val nameAndIpKey = formatKey("%s_%s_%s", adapterName, deviceName, deviceIp)
            val ipKey = formatKey("%s_%s", adapterName, deviceIp)
            val nameKey = formatKey("%s_%s", adapterName, deviceName)
            val keys = listOf(nameAndIpKey, ipKey, nameKey)

            // For each key in the priority list, return the first stored set of MACs.
            for (key in keys) {
                val macs = readMacCache(key)
                if (macs != null) {
                    return macs
                }
            }

            // No MAC addresses found
            return null
        }

        private fun readMacCache(key: String): java.util.ArrayList<String>? {
            val raw = c_2.q().readProperty(key) ?: return null
            // Values are split on '$', the separator storeMacsForDevice joins with, and uppercased
            // so contains() checks match normalized MACs.
            return ArrayList(raw.split('$').map { it.uppercase() })
        }

        private fun splitMacOctets(mac: String): Array<String> {
            val str = mac.replace(";", ":")
            var macWithDash = StringBuilder()
            // A bare 12-character run gets a colon before every second character, e.g.
            // "aabbccddeeff" becomes "aa:bb:cc:dd:ee:ff"; any other input is left as is apart from
            // ';' having become ':'.
            if (str.matches("([a-zA-Z0-9]){12}".toRegex())) {
                for (i in str.indices) {
                    if (i > 1 && i % 2 == 0) {
                        macWithDash.append(":")
                    }
                    macWithDash.append(str[i])
                }
            } else {
                macWithDash = StringBuilder(str)
            }
            // find() accepts the first six hex pairs found anywhere in the string, separated by
            // '-' or ':' in any mix, so surrounding text is ignored.
            val r = Pattern.compile("((([0-9a-fA-F]){2}[-:]){5}([0-9a-fA-F]){2})")
            val m = r.matcher(macWithDash)
            if (!m.find()) {
                throw IllegalArgumentException("Invalid MAC address")
            }
            return m.group(0).split("([:\\-])".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }

    // Sends a Wake-On-LAN packet twice and returns the normalized MAC address.
    suspend fun sendWolPacket(mac: String, port: Int): String {
        // Normalizing first lets any accepted input format reach the hex parsing, which needs
        // exactly six two-digit hex octets.
        val octets = splitMacOctets(normalizeMac(mac))
        val macBytes = ByteArray(6) { octets[it].toInt(16).toByte() }
        // Build the magic packet: 6 bytes of 0xFF + 16 repetitions of the MAC address.
        val packet = ByteArray(102)
        for (i in 0 until 6) {
            packet[i] = 0xff.toByte()
        }
        // Offsets 6, 12, up to 96 give the 16 copies, filling all 102 bytes.
        for (i in 6 until packet.size step 6) {
            System.arraycopy(macBytes, 0, packet, i, 6)
        }
        val broadcastAddress = InetAddress.getByName(WolConstants.broadcastAddress)
        val datagramPacket = DatagramPacket(packet, packet.size, broadcastAddress, port)
        // The socket is closed in the finally block, even if a send fails or the coroutine is
        // cancelled during the delay.
        val socket = DatagramSocket()
        // Enable broadcast
        socket.broadcast = true
        try {
            socket.send(datagramPacket)
            delay(50)
            socket.send(datagramPacket)
        } finally {
            socket.close()
        }
        // The octets come from an already normalized MAC, so this string is uppercase and
        // colon-separated.
        return "${octets[0]}:${octets[1]}:${octets[2]}:${octets[3]}:${octets[4]}:${octets[5]}"  // Format the normalized MAC address.
    }

    suspend fun wakeDevice(uiState: UiState?, device: ContactableDevice, callback: ((Int) -> Unit)?): Boolean {

        // define the settings:
        val settings: UiState? = uiState ?: run {
            // Without a passed state or a UiState in App.currentState, the method gives up before
            // logging anything.
            if (App.currentState is UiState) {
                App.currentState as UiState
            } else {
                return false
            }
        }

        // log that we're attempting to wake the new device:
        val msg = "Attempting to wake device at IP: ${device.ip}, Name: ${device.name}"
        FirebaseCrashlytics.getInstance().log("WOLGT: $msg")

        // check that the device has an IP and a name:
        val ip = device.ip ?: return false
        val name = device.name ?: return false

        // load the macs:
        val skyType = c_2.q().getProperty("sky_last_sky_type", null)?.let { SkyType.valueOf(it) } ?: return false
        val macs: List<String>? =
            loadMacsForDevice(name, ip, "Sky" + skyType.name + "Adapter")
        if (macs == null) {
            return false
        }
        val serviceInfo: PlatformType? =
            (device as? SavedContactableDevice)?.getPlatformType()

        val ports: List<Int> = WolConstants.ports
        if (ports.isEmpty()) {
            return false
        }

        // send a packet for every MAC and port, 300ms apart
        var i = 1
        // With two MACs and three ports, the callback receives 1 to 6 in order, one call per send
        // attempt.
        for (mac in macs) {
            ports.forEachIndexed { index, port ->
                try {
                    // update sequentially:
                    callback?.invoke(i)
                    // send:
                    WakeOnLan.instance.sendWolPacket(mac, port)
                    // The 300 ms pause is only between ports of the same MAC; moving on to the
                    // next MAC has no pause.
                    if (index < ports.lastIndex) {
                        delay(300)
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the caller's coroutine stops instead of the loop
                    // carrying on.
                    throw e
                } catch (e: Exception) {
                    // Other failures are only printed, so one bad MAC or port does not stop the
                    // rest.
                    println("Error waking up device using MAC $mac and port $port: ${e.message}")
                }
                i++
            }
        }

        // wait for the device
        delay(1000)

        // True means packets were attempted, not that the device woke or that any send succeeded.
        return true
    }
}
