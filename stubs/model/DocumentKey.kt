// Stand-in: Firestore's document key (bundled internals): a path, ordered by it.
package model

data class DocumentKey(val path: String) : Comparable<DocumentKey> {
    /**
     * Compares whole path strings; Firestore's key compares path segments one by one.
     */
    override fun compareTo(other: DocumentKey): Int = path.compareTo(other.path)
}
