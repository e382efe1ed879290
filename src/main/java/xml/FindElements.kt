/*
 * Selects elements by name one level down, matching either the qualified nodeName or the
 * localName. For example, ns:item also matches item in a namespace-aware tree.
 */
package xml

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

/** The child elements of this node (the root element for a document) named [tag]. */
fun Node.findElements(tag: String): List<Element> {
    if (this is Document) {
        val root = documentElement ?: return emptyList()
        return if (root.nodeName == tag || root.localName == tag) listOf(root) else emptyList()
    }
    val found = ArrayList<Element>()
    val children = childNodes
    // Only direct children are checked; text and other non-element nodes are skipped.
    for (i in 0 until children.length) {
        val child = children.item(i)
        if (child is Element && (child.nodeName == tag || child.localName == tag)) found.add(child)
    }
    return found
}
