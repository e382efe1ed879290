/*
 * Enumerates button looks, of which NORMAL_BUTTON is the only one.
 */
package buttons

/** Look of the button of a message shown by a navigator. */
enum class ButtonStyle {
    NORMAL_BUTTON
}
