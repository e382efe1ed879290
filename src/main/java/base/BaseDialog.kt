/*
 * Gives list and text dialogs a simple life cycle on top of AnimatedDialogView. setupListeners
 * runs once across shows through listenersReady. The entrance slides up by the dialog's height,
 * and the exit fades alpha to zero and then hands the removal task to execute, which subclasses
 * may override. The animate flag chosen at show time turns both animations off.
 */
package base

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.TaskRunner
import ui.dialog2.AnimatedDialogView

/**
 * Base of the simple view dialogs (list, text input): a card anchored to the bottom of its
 * parent in portrait and centred in landscape, that slides in and fades out.
 * Subclasses attach their listeners in [setupListeners], which runs once, just before the first show.
 */
abstract class BaseDialog(context: Context) : AnimatedDialogView(context) {

    /** Whether show and hide animate. */
    var animate: Boolean = true

    /** Whether the input of the dialog may be dismissed. */
    var canDismissInput: Boolean = true

    private var listenersReady = false

    fun show(parentView: ConstraintLayout, animate: Boolean) {
        // Set before show, so animateEntrance and animateOut read the chosen value.
        this.animate = animate
        show(parentView)
    }

    open fun setupListeners() {}

    /** Hides the dialog. */
    open fun hide() {
        hide(Runnable {})
    }

    /** Hides the dialog; [runnable] runs once it is removed. */
    open fun hide(runnable: Runnable) {
        dismiss(true, runnable)
    }

    fun close() {
        hide()
    }

    /** Runs the task that ends the out-animation (removal from the parent). */
    open fun execute(runner: TaskRunner) {
        runner.run()
    }

    override fun onPreShow() {
        if (!listenersReady) {
            listenersReady = true
            setupListeners()
        }
    }

    override fun resetLayout() {
        // Clears any slide offset left over before the dialog is laid out.
        translationY = 0f
    }

    override fun alignPortrait() {
        val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        // Portrait clears the top constraint so the card sits at the bottom.
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams = params
    }

    override fun alignLandscape() {
        val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        // Adding the top constraint alongside the bottom one centres the card vertically.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams = params
    }

    override fun animateEntrance(onPostPopTask: Runnable?) {
        if (!animate) {
            onPostPopTask?.run()
            return
        }
        // Starts one full height below its place and slides up to 0. A dialog not yet laid out has
        // height 0 and does not move.
        translationY = height.toFloat()
        animate().translationY(0f).setDuration(ANIMATION_MS).withEndAction { onPostPopTask?.run() }.start()
    }

    override fun animateOut(onAnimationEnd: TaskRunner?) {
        // With animate false, the duration is 0 but the end action still runs, so the dialog is
        // removed either way.
        animate().alpha(0f).setDuration(if (animate) ANIMATION_MS else 0L)
            .withEndAction { onAnimationEnd?.let { execute(it) } }.start()
    }

    companion object {
        const val ANIMATION_MS = 250L
    }
}
