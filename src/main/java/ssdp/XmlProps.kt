/*
 * Holds what was read from a device description: the parsed document, its friendly name and the
 * device type title.
 */
package ssdp

import org.w3c.dom.Document

class XmlProps(
    val document: Document?,
    val deviceName: String?,
    val deviceDetailsTitle: String?
) {
    /**
     * Two props are equal when all three fields match; the documents are compared with their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XmlProps) return false
        if (document != other.document) return false
        if (deviceName != other.deviceName) return false
        if (deviceDetailsTitle != other.deviceDetailsTitle) return false
        return true
    }

    /**
     * Combines the three fields with the factor 31 and counts a null field as 0, so props that are
     * equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = document?.hashCode() ?: 0
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (deviceDetailsTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "XMLProps(xml=$document, deviceName=$deviceName, deviceDetailsTitle=$deviceDetailsTitle)"
}
