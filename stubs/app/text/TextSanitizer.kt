// Stand-in: Kotlin's range helper (stdlib internals) under an obfuscated home; clamp keeps a value in a range.
package app.text

object TextSanitizer {
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)
}
