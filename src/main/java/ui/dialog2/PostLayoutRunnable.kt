/*
 * Carries out the two posted steps of showing a dialog. The constructor taking the dialog first
 * builds the layout step. That step creates a runnable with the callback first and hands it to
 * animateEntrance, and that runnable passes the dialog to the show callback.
 */
package ui.dialog2

import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout

class PostLayoutRunnable : Runnable {

    private val dialog: AnimatedDialogView
    private val callback: ((AnimatedDialogView) -> Unit)?
    private val mode: Int  // 0 = show path, 1 = animateEntrance callback

    constructor(dialog: AnimatedDialogView, showCallback: ((AnimatedDialogView) -> Unit)?) {
        this.mode = 0
        this.dialog = dialog
        this.callback = showCallback
    }

    constructor(callback: ((AnimatedDialogView) -> Unit)?, dialog: AnimatedDialogView) {
        this.mode = 1
        this.callback = callback
        this.dialog = dialog
    }

    override fun run() {
        when (mode) {
            0 -> {
                // Stops early if the dialog no longer sits in a ConstraintLayout when the post
                // runs, and orientations other than portrait or landscape skip alignment.
                if (dialog.parent !is ConstraintLayout) return
                dialog.resetLayout()
                when (dialog.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> dialog.alignPortrait()
                    Configuration.ORIENTATION_LANDSCAPE -> dialog.alignLandscape()
                }
                dialog.alpha = 1f
                dialog.animateEntrance(PostLayoutRunnable(callback, dialog))
            }
            else -> {
                callback?.invoke(dialog)
            }
        }
    }
}
