// Stand-in: Firestore's document view change (bundled internals): a change type and the document.
package changes

import model.DocumentKey

class DocumentChange(@JvmField val type: ChangeType, @JvmField val document: Document) {
    /** The changed document; only its key is read. */
    class Document(@JvmField val key: DocumentKey)
}
