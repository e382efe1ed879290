/*
 * Runs the sheet's life cycle through two flags. viewsReady makes setupViews run only once across
 * shows. released makes release run once, whether the sheet slides out through animateOut or is
 * removed directly through onDismissed. Showing resets released, so a sheet that is shown again
 * can be released again.
 */
package app.ui

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.media.TaskRunner
import ui.dialog2.AnimatedDialogView
import ui.dialog2.PostLayoutRunnable

/**
 * A bottom sheet over its parent: it grows from the bottom edge to its normal height when shown
 * and slides down when dismissed. Subclasses inflate their views in [inflateBinding], wire them in
 * [setupViews] (run just before the first show) and free what they hold in [release].
 */
abstract class BaseDialogView(context: Context) : AnimatedDialogView(context), DialogLifecycle {

    /** How long the sheet takes to slide down, ms. */
    open var dismissDuration: Long = 300

    private var viewsReady = false
    private var released = false

    abstract fun inflateBinding(): ViewBinding

    abstract fun setupViews()

    final override fun createBinding(): ViewBinding = inflateBinding()

    override fun onPreShow() {
        released = false
        if (!viewsReady) {
            viewsReady = true
            setupViews()
        }
    }

    override fun resetLayout() {
        val params = layoutParams as? ConstraintLayout.LayoutParams
            ?: ConstraintLayout.LayoutParams(0, 0)
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        // The height starts at 0 so the entrance can grow the sheet from the bottom edge, while
        // the width fills the constraints.
        params.height = 0
        layoutParams = params
        attachToParent()
    }

    override fun alignPortrait() {
        resetPosition()
    }

    override fun alignLandscape() {
        resetPosition()
    }

    /**
     * Grows the sheet; once it stands at its normal height the sheet's content is set up
     * (TaskRunner kind 5), which runs [onPostPopTask] when done.
     */
    override fun animateEntrance(onPostPopTask: Runnable?) {
        dismissDelayed(PostLayoutRunnable({ TaskRunner(5, this, onPostPopTask).run() }, this))
    }

    override fun animateOut(onAnimationEnd: TaskRunner?) {
        // When the caller gives no task, a kind-2 TaskRunner with an empty runnable is used, so
        // release always has a task to run.
        val task = onAnimationEnd ?: TaskRunner(2, this, Runnable {})
        // Slides down by the sheet's own current height, so the sheet ends just below its resting
        // place.
        animate().translationY(height.toFloat()).setDuration(dismissDuration)
            .withEndAction { release(task) }.start()
    }

    /** Frees what the sheet holds, then runs [task], which removes the sheet from its parent. */
    open fun release(task: TaskRunner) {
        released = true
        task.run()
    }

    /** A sheet removed without the slide is released here. */
    override fun onDismissed() {
        // Skipped when animateOut's end action has already released the sheet.
        if (!released) release(TaskRunner(2, this, Runnable {}))
    }

    override fun dismiss() {
        dismiss(true)
    }
}
