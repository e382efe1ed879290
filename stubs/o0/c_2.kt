// Stand-in: the TV-control library's SAX handler for a volume reply; it keeps each element's text under its name.
package o0

import org.json.JSONObject
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class c_2 : DefaultHandler() {
    @JvmField
    var a: JSONObject? = null

    private val text = StringBuilder()

    override fun startDocument() {
        a = JSONObject()
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        text.setLength(0)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        text.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val value = text.toString().trim()
        when {
            value == "true" || value == "false" -> a?.put(qName, value.toBoolean())
            value.toIntOrNull() != null -> a?.put(qName, value.toInt())
            else -> a?.put(qName, value)
        }
        text.setLength(0)
    }
}
