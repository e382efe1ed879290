/*
 * Holds the connection panel's state and sends its action through the shared click handler.
 */
package app.handlers

/**
 * The smart remote's connection panel. Its action ([ClickHandler] case 0) follows [state]:
 * nothing while connected, the connection restarts after a failure, and the search screen opens
 * when no device is known. [callback] is a CallbackHub whose payload is the remote screen.
 */
class SmartPanel(@JvmField var callback: Any? = null) {
    enum class State { CONNECTED, DISCONNECTED, NO_DEVICE }

    /**
     * Starts as CONNECTED, so the action does nothing until other code sets a different state.
     */
    var state: State = State.CONNECTED

    /** The panel's action. */
    fun onAction() {
        ClickHandler(this, 0).invoke(null)
    }

    companion object {
        /**
         * A static reader of state for Java callers.
         */
        @JvmStatic
        fun stateOf(panel: SmartPanel): State = panel.state
    }
}
