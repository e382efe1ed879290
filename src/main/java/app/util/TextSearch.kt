/*
 * A thin wrapper over Kotlin's text search.
 */
package app.util

/** Text search helpers (the Kotlin text functions under the names the callbacks use). */
object TextSearch {
    /**
     * An empty other always matches.
     */
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
