/*
 * Four direction values only, with no centre or select entry.
 */
package app.remote.navigation

/** A direction of the navigation keys. */
enum class NavigationCommand {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
