package text

/** The text with control characters dropped, runs of white space made one space, and trimmed. */
fun String.sanitize(): String =
    filterNot { it.isISOControl() && !it.isWhitespace() }.replace(Regex("\\s+"), " ").trim()
