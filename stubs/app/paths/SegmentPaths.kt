// Stand-in: Firestore's resource path parser (bundled internals): a path split at '/'.
package app.paths

class SegmentPaths private constructor(@JvmField val segments: List<String>) {
    fun segment(index: Int): String = segments[index]

    companion object {
        /**
         * Accepts "//", which Firestore's path parser rejects.
         */
        @JvmStatic
        fun parse(path: String): SegmentPaths = SegmentPaths(path.split('/').filter { it.isNotEmpty() })
    }
}
