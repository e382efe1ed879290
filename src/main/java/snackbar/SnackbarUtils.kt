/*
 * Shows a string resource as a short Snackbar in the given CoordinatorLayout and keeps no
 * reference afterwards.
 */
package snackbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/** Short messages at the bottom of a screen. */
object SnackbarUtils {
    fun show(container: CoordinatorLayout, messageRes: Int) {
        Snackbar.make(container, messageRes, Snackbar.LENGTH_SHORT).show()
    }
}
