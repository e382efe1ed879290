/*
 * Lets keyboard code check the connection, open or dismiss text input, and reach the screen's
 * input handler.
 */
package h5

import O5.InputHandler

/** A remote screen with a text keyboard for its device. */
interface KeyboardHost {
    fun isConnected(): Boolean
    fun onNavigateBack(): Boolean
    fun hideKeyboardAndDismiss()
    fun dismissInputDialog()
    fun openTextInput(text: String?)
    fun provideInputHandler(): InputHandler?
}
