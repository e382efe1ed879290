/*
 * Lets code tell the remote picker screen from the smart online container screen.
 */
package s7

/** The screens that report their type. */
enum class ScreenType {
    REMOTE_SELECT,
    ONLINE_CONTAINER_SMART
}
