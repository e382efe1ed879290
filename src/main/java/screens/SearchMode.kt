/*
 * Only one mode exists, so getMode can only ever return SEARCH.
 */
package screens

/** What the device search screen is used for. */
enum class SearchMode {
    SEARCH
}
