// Stand-in for protobuf's RopeByteString (internal): the concatenation of [left] and [right].
package app.bytes

class ConcatByteString(val left: ByteString, val right: ByteString) : ByteString() {
    val totalLength: Int = left.size() + right.size()

    override fun size(): Int = totalLength

    override fun isBalanced(): Boolean = totalLength >= minLengthByDepth[depth()]

    /**
     * Recomputed by walking the tree on each call, where protobuf's rope stores its depth once
     * when built; the result is the same.
     */
    private fun depth(): Int {
        fun depthOf(piece: ByteString): Int = if (piece is ConcatByteString) piece.depth() else 0
        return 1 + maxOf(depthOf(left), depthOf(right))
    }

    companion object {
        /** Fibonacci-like minimum lengths by tree depth. */
        @JvmField
        val minLengthByDepth: IntArray = run {
            val lengths = ArrayList<Int>()
            var a = 1
            var b = 1
            while (b > 0) {
                lengths.add(b)
                val next = a + b
                a = b
                b = next
            }
            lengths.add(Int.MAX_VALUE)
            lengths.toIntArray()
        }
    }
}
