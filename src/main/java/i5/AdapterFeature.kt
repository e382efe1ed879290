/*
 * Capability flags that an adapter can report; KEYBOARD is the only one.
 */
package i5

/** What a remote adapter can do beyond sending keys. */
enum class AdapterFeature {
    KEYBOARD
}
