/*
 * Gives message code the view its snackbars anchor to, reached through the screen's binding.
 */
package irscreen

import android.view.View

/** A screen that shows the IR input's connection messages in its snackbar container. */
interface IRInputScreen {
    fun getBinding(): Binding

    /** The screen's views that the messages use. */
    interface Binding {
        val snackbarContainer: View
    }
}
