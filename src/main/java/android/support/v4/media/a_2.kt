package android.support.v4.media

/** String helper of the app. */
object a_2 {
    /** [a], [b] and [c] joined in order. */
    @JvmStatic
    fun D(a: String, b: String, c: String): String = a + b + c
}
