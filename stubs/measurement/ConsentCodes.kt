// Stand-in for the measurement SDK's consent code table (not served): one character per status.
package measurement

object ConsentCodes {
    @JvmStatic
    fun fromCode(code: Char): ConsentStatus = when (code) {
        '+' -> ConsentStatus.POLICY
        '0' -> ConsentStatus.DENIED
        '1' -> ConsentStatus.GRANTED
        else -> ConsentStatus.UNINITIALIZED
    }
}
