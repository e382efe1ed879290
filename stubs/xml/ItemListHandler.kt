// Stand-in for the TV-control library's app-list SAX handler (not served): the text of each element, in order.
package xml

import org.xml.sax.helpers.DefaultHandler

class ItemListHandler : DefaultHandler() {
    val items = mutableListOf<String>()
    private val text = StringBuilder()

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: org.xml.sax.Attributes?) {
        text.setLength(0)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        text.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val value = text.toString().trim()
        if (value.isNotEmpty()) items.add(value)
        text.setLength(0)
    }
}
