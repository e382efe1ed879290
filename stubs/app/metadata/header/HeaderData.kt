// Stand-in for kotlin-reflect's class header being read (internal).
package app.metadata.header

class HeaderData {
    var kind: HeaderKind = HeaderKind.UNKNOWN
    var metadataVersion: IntArray = IntArray(0)
    var extraString: String = ""
    var extraInt: Int = 0
}
