// Stand-in: Firestore's builder of entries (bundled internals).
package persistence

class EntryBuilder {
    @JvmField
    val entries: MutableMap<Any?, Any?> = HashMap()
}
