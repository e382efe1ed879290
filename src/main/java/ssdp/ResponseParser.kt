/*
 * Turns one SSDP response into a DiscoveredService. It splits off the header block and rejects
 * malformed text, M-SEARCH requests and USNs this receiver has already seen. The headers are
 * collected into a map, and the description document named by LOCATION is fetched and parsed. A
 * friendlyName from that XML overrides the name derived from SERVER, and parseXmlProps picks the
 * device type from the description's fields.
 */
package ssdp

import discovery.SsdpReceiver
import model.DiscoveredService
import org.w3c.dom.Document
import text.sanitize
import xml.findElements
import java.io.ByteArrayInputStream
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

internal fun SsdpReceiver.parseResponse(ssdpResponse: String, ip: String): DiscoveredService {
    val headerEndIndex = ssdpResponse.indexOf("\r\n\r\n")
    // Headers end at the first blank line, and a response without one throws instead of yielding a
    // partial service.
    if (headerEndIndex == -1) throw MalformedResponseException
    val headers = ssdpResponse.substring(0, headerEndIndex)
    // Any occurrence of M-SEARCH in the headers marks the text as a search request rather than a
    // response.
    if (headers.contains("M-SEARCH")) throw MSearchRequestException
    val headerLines = headers.split("\r\n")
    var technicalName: String? = null
    // description URL taken from the LOCATION header
    var descriptionUrl: String? = null
    val headersMap = mutableMapOf<String, String>()
    headerLines.forEach { line ->
        val parts = line.split(":", limit = 2)
        // The status line and any other line without a colon are skipped.
        if (parts.size < 2) return@forEach
        // Keys are lowercased, so USN, Usn and usn all match the cases below and are stored under
        // one map key.
        val key = parts[0].trim().lowercase()
        val value = parts[1].trim()
        when (key) {
            "usn" -> {
                // usns belongs to the receiver and outlives this call, so a later response
                // carrying the same USN throws instead of producing a second service.
                if (usns.contains(value)) throw DuplicateUsnException
                usns.add(value)
            }
            "server" -> {
                // Example: "Linux/3.14 UPnP/1.0 Foo/2.0" becomes "/3.14  Foo/2.0" after the four
                // replacements.
                technicalName = value.replace("UPnP", "").replace("/1.0", "")
                    .replace("linux", "").replace("Linux", "")
            }
            "location" -> {
                var port = 0
                val split = value.lastIndexOf(":")
                if (split != -1) {
                    port = value.substring(split + 1).filter(Char::isDigit).toIntOrNull() ?: 0
                }
                descriptionUrl = value
            }
        }
        // Every header line with a colon is stored, and a repeated key keeps its last value.
        headersMap[key] = value
    }
    // A failed fetch, a failed parse, or a scheme other than http or https (rejected by require)
    // all give null xmlProps, and the response is still returned.
    val xmlProps = descriptionUrl?.let { location ->
        try {
            val url = URL(location)
            require(url.protocol.equals("http", ignoreCase = true) || url.protocol.equals("https", ignoreCase = true))
            // A box that never sends its description is given up after the timeouts, not waited on.
            val bytes = url.openConnection().apply { connectTimeout = 2000; readTimeout = 2000 }
                .getInputStream().use { it.readBytes() }
            // A parse failure gives a null document, which parseXmlProps turns into null props,
            // the same result as a failed fetch.
            val document = try {
                val factory = DocumentBuilderFactory.newInstance()
                // Device descriptions come from the network; keep external entities out
                runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
                // Each setFeature call is wrapped on its own, so a parser that lacks one feature
                // still gets the others and is still built.
                runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
                runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
                factory.newDocumentBuilder().parse(ByteArrayInputStream(bytes))
                    .also { it.documentElement.normalize() }
            } catch (e: Exception) {
                null
            }
            parseXmlProps(document)
        } catch (e: Exception) {
            null
        }
    }
    // The name is chosen in this order: the description's friendlyName, then the cleaned SERVER
    // value, then "Device_" followed by the IP.
    if (xmlProps == null || null == xmlProps.deviceName) {
        if (technicalName == null) technicalName = "Device_$ip"
    } else {
        technicalName = xmlProps.deviceName
    }
    // Without a USN header, the sender IP is used as the unique service name.
    val uniqueServiceName = headersMap["usn"] ?: ip
    val deviceType = xmlProps?.deviceDetailsTitle
    val documentXml = xmlProps?.document
    // location receives the sender IP, not the LOCATION URL.
    return DiscoveredService(
        location = ip,
        name = technicalName,
        headers = headersMap,
        deviceType = deviceType,
        xmlDoc = documentXml,
        uniqueServiceName = uniqueServiceName
    )
}

/**
 * Returns null only for a null document. A document without a root or device element still gives
 * props that hold the document, with a null name and a null type.
 */
private fun parseXmlProps(document: Document?): XmlProps? = document?.let {
    val root = it.findElements("root").firstOrNull()
    val device = root?.findElements("device")?.firstOrNull()
    device?.let {
        val deviceName = SsdpReceiver.childText(it, "friendlyName", strict = false)
        // The type falls back from modelDescription to deviceType to modelName, and only the value
        // chosen is sanitized.
        val deviceDetailsTitle = SsdpReceiver.childText(it, "modelDescription", strict = true)
            ?: SsdpReceiver.childText(it, "deviceType", strict = false)
            ?: SsdpReceiver.childText(it, "modelName", strict = false)
        XmlProps(
            document = document,
            deviceName = deviceName,
            deviceDetailsTitle = deviceDetailsTitle?.sanitize()
        )
    } ?: XmlProps(document = document, deviceName = null, deviceDetailsTitle = null)
}
