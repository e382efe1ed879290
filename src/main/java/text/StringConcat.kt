package text

/** String helper of the app. */
object StringConcat {
    /** [a], [b] and [c] joined in order. */
    @JvmStatic
    fun concat(a: String, b: String, c: String): String = a + b + c
}
