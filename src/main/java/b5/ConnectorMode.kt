/*
 * SOCKET comes before API, so ordinal order matches the order of attempts.
 */
package b5

/** The ways of reaching the box, in the order they are tried. */
enum class ConnectorMode {
    SOCKET,
    API
}
