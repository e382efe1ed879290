/*
 * Wraps a Dialog; contentView is null while the dialog has no window.
 */
package Z6

import android.app.Dialog
import android.view.View

/** The dialog a fragment is shown in, with the view it shows. */
class HostDialog(val dialog: Dialog) {
    val contentView: View? get() = dialog.window?.decorView
}
