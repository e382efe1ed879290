// Stand-in: Firebase Installations' persisted entry (obfuscated): id, status, tokens, times and error.
package Y3

class b(
    @JvmField val a: String?,
    @JvmField val b: Int,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: Long,
    @JvmField val f: Long,
    @JvmField val g: String?
)
