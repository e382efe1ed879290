// Stand-in for kotlin-reflect's string-array visitor (internal): index 0 reads d1, 1 reads d2.
package app.metadata.header

import app.metadata.ArrayReader

class StringArrayReader(val owner: Any?, val index: Int) : ArrayReader {
    val strings: MutableList<String> = ArrayList()
}
