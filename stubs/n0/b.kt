// Stand-in: the TV-control library's pairing session under its obfuscated name.
package n0

class b {
    @JvmField
    var e: String? = null

    /** Stores the session; nothing else is persisted here. */
    fun a() {}
}
