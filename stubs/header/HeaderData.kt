// Stand-in for kotlin-reflect's class header being read (not served).
package header

class HeaderData {
    @JvmField
    var version: IntArray? = null

    @JvmField
    var multifileClassName: String? = null
}
