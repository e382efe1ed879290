/*
 * Lets a host forward back presses and ask whether the screen's view is unbound.
 */
package screens

/** Calls a host makes on the screen it shows. */
interface ScreenCallbacks {
    fun onBackPressed()
    fun isViewUnbound(): Boolean
}
