/*
 * Holds one Pronto burst sequence and builds one from a slice of an array of code words.
 */
package ir

/**
 * One IR burst sequence of a Pronto code: the carrier [frequency] in Hz and the on/off durations in
 * carrier cycles, as pairs.
 */
class PulseSequence(val frequency: Int, val durations: IntArray = IntArray(0)) {
    /** The number of on/off pairs. */
    val pairCount: Int get() = durations.size / 2

    /**
     * copyOfRange throws when start + length runs past the end of codes. An odd length leaves the
     * last duration out of pairCount: for example, 5 words give 2 pairs.
     */
    companion object {
        /** The [length] words of [codes] from [start] on. */
        @JvmStatic
        fun fromCodes(frequency: Int, start: Int, length: Int, codes: IntArray): PulseSequence =
            PulseSequence(frequency, codes.copyOfRange(start, start + length))
    }
}
