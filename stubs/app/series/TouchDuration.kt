// Stand-in: the animation library's value parsers (bundled internals, obfuscated home); numbers are scaled.
package app.series

enum class TouchDuration : SeriesParser.ValueParser {
    SHORT, MEDIUM, EXTRA_LONG, ONGOING;

    override fun parse(value: Any?, scale: Float): Any? = if (value is Number) value.toFloat() * scale else value
}
