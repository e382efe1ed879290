/*
 * A mutable holder; connected starts false and listener may stay unset.
 */
package irinput

/** Whether the IR input screen's remote is connected, and the screen that shows it ([listener]). */
class InputConnectionState(var listener: Any? = null) {
    var connected: Boolean = false
}
