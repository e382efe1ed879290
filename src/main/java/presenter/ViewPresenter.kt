/*
 * Lets Java callers invoke show with some arguments left at their defaults, each chosen by one bit
 * of the mask.
 */
package presenter

import androidx.constraintlayout.widget.ConstraintLayout
import ui.dialog2.AnimatedDialogView

/** Shows a dialog view with `AnimatedDialogView.show`'s defaults picked by a mask, as in a `$default` call. */
object ViewPresenter {
    /**
     * Bit 1 of [mask] takes the default lockOtherViews (true), bit 2 the default dimBehind (false)
     * and bit 3 the default onPostPopTask (none).
     */
    @JvmStatic
    fun show(
        dialog: AnimatedDialogView,
        parent: ConstraintLayout,
        lockOtherViews: Boolean,
        dimBehind: Boolean,
        onPostPopTask: ((AnimatedDialogView) -> Unit)?,
        mask: Int,
    ) {
        // Example: mask 6 forces lockOtherViews to true and dimBehind to false whatever was
        // passed, and keeps the given onPostPopTask.
        dialog.show(
            parent,
            if (mask and 2 != 0) true else lockOtherViews,
            if (mask and 4 != 0) false else dimBehind,
            if (mask and 8 != 0) null else onPostPopTask,
        )
    }
}
