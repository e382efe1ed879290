/*
 * Shows a dialog in the container's dialog holder; if the layout has no holder, nothing is shown.
 */
package B

import Z6.BaseActivity
import ui.dialog2.AnimatedDialogView

/** Shows [dialog] in the screen's dialog holder. */
fun BaseActivity.showDialog(dialog: AnimatedDialogView) {
    val holder = containerBinding().dialogHolder ?: return
    dialog.show(holder)
}
