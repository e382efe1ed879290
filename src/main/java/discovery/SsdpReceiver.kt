/*
 * Turns each UDP payload it receives into text, parses it as an SSDP answer and passes the service
 * to the callback, if one is set. A payload that fails to parse is logged and dropped, so one bad
 * packet does not stop later ones.
 */
package discovery

import callbacks.Action1
import org.w3c.dom.Element
import ssdp.DiscoveryTask
import ssdp.parseResponse
import java.util.Collections

/**
 * Reads the SSDP answers that [task]'s socket receives (through its channel), parses each one and hands the
 * services to [callback]; a USN is taken once per search.
 */
class SsdpReceiver(var task: DiscoveryTask?) {
    /** How many times each M-SEARCH is sent (UDP may drop one). */
    val retries: Int = 2

    var callback: Action1? = null

    val usns: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    suspend fun onData(retries: Int, data: ByteArray, ip: String) {
        // Strips trailing NUL characters, which a receive buffer larger than the message leaves
        // after the text.
        val text = String(data, Charsets.UTF_8).trimEnd('\u0000')
        val service = try {
            parseResponse(text, ip)
        } catch (e: Exception) {
            // Echoes of M-SEARCH, repeated USNs and malformed packets are dropped.
            println("SSDP ($retries sends): ignored answer from $ip: ${e.message}")
            return
        }
        // Nothing happens when no callback is set, so assign callback before answers arrive.
        callback?.invoke(service)
    }

    companion object {
        /**
         * The trimmed text of [el]'s element [tag]: a direct child when [strict], else any descendant;
         * null when there is none or it is blank.
         */
        fun childText(el: Element, tag: String, strict: Boolean): String? {
            val nodes = el.getElementsByTagName(tag)
            for (i in 0 until nodes.length) {
                val node = nodes.item(i)
                // In strict mode nested matches are skipped: for tag friendlyName, a direct child
                // counts, but one under device/deviceList/device does not.
                if (strict && node.parentNode !== el) continue
                // Returns the first match in document order; a blank first match gives null
                // without trying later matches.
                return node.textContent?.trim()?.ifEmpty { null }
            }
            return null
        }
    }
}
