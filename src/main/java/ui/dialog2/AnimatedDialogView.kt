package ui.dialog2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.media.TaskRunner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.SkyRemoteUK.R
import kotlin.math.max
import viewutils.prepareChildView
import viewutils.setAllChildrenEnabled

/**
 * Base class for a view-based dialog that is added on top of a [ConstraintLayout].
 *
 * While shown, the dialog can lock the other views of its parent, dim the background behind it
 * (see [showDimOverlay]) and dismiss itself on tap.
 *
 * Notes for subclasses:
 * 1. Create the [ViewBinding] in [createBinding].
 * 2. Implement [alignPortrait], [alignLandscape], and [resetLayout].
 * 3. Implement [animateEntrance], [animateOut], [onPreShow], and optionally [onDismissed].
 * 4. In [animateOut], invoke the supplied runnable once the animation completes.
 */
abstract class AnimatedDialogView(context: Context) : ConstraintLayout(context) {

    // the binding is there to inflate the resources of the view. It's up to the concrete class
    // to define how the binding should be created.
    var binding: ViewBinding = createBinding()
    open var lockOtherViews = false
    var dimBehind: Boolean = false
    open var dismissOnTap = false
    abstract val crashUniqueIdentifier: String

    /**
     * Callback notified after the dialog is dismissed.
     */
    var dialogDidDismissed: (() -> Unit)? = null

    init {
        tag = TAG_DIALOG
        // Each new dialog raises the count, so later dialogs sit above earlier ones; e.g. with a
        // base dimension of 10 and a count of 2, translationZ is 10 + 2 + 2 = 14.
        openDialogCount += 1
        translationZ =
            (resources.getDimension(R.dimen.dialogBaseTranslationZ) + openDialogCount + openDialogCount)
    }

    /**
     * Displays the given view to the top of the in given view group.
     *
     * @param parentView The container dialog's target view group
     * @param lockOtherViews Whether to lock user interactions for all views below the give view
     * group, except this view group.
     * @param dimBehind Whether to dime the sibling GUI views behind this one, for accentuate the dialog.
     * @param onPostPopTask Called when the view is completely laid on the screen.
     */
    fun show(
        parentView: ConstraintLayout,
        lockOtherViews: Boolean = true,
        dimBehind: Boolean = false,
        onPostPopTask: ((AnimatedDialogView) -> Unit)? = null
    ) {
        FirebaseCrashlytics.getInstance().log("$crashUniqueIdentifier: pop")
        // The flags are stored so removeFromParent undoes exactly what show did.
        this.lockOtherViews = lockOtherViews
        if (lockOtherViews) {
            parentView.setAllChildrenEnabled(false)
        }
        this.dimBehind = dimBehind
        // This must run before addView. Since this view is not yet a child, indexOfChild gives -1,
        // the overlay is appended, and the dialog is then added above it.
        if (dimBehind) showDimOverlay(parentView)
        prepareChildView()
        onPreShow()
        parentView.addView(this)
        // Hidden until PostLayoutRunnable has aligned it and set alpha back to 1.
        alpha = 0f

        // layout isn't ready until the next looper cycle, so we'll use post to execute code only after
        // the layout is ready:
        binding.root.post(PostLayoutRunnable(this, onPostPopTask))

    }

    /**
     * Dismiss the view
     */
    fun dismiss(animate: Boolean = true, onAnimationEnd: Runnable? = null) {
        // decrease the counter, never below zero
        openDialogCount = max(0, openDialogCount - 1)
        FirebaseCrashlytics.getInstance().log("$crashUniqueIdentifier: dismiss")

        // Without animation the view is removed at once, and onAnimationEnd is never run.
        if (!animate) {
            removeFromParent(null)
        } else {
            animateOut(TaskRunner(2, this, onAnimationEnd))
        }
    }

    /**
     * No-op if the dialog is detached or no overlay is found. Otherwise it fades out over 200 ms
     * and the overlay is removed only when the fade ends.
     */
    fun hideDimOverlay() {
        val parent = parent as? ViewGroup ?: return
        val overlay = parent.findViewWithTag<View>(TAG_DIM_OVERLAY) ?: return
        overlay.animate().alpha(0f).setDuration(200).withEndAction {
            (overlay.parent as? ViewGroup)?.removeView(overlay)  // actual removal
        }.start()
    }

    abstract fun createBinding(): ViewBinding
    abstract fun alignPortrait()
    abstract fun alignLandscape()
    abstract fun resetLayout()

    abstract fun animateEntrance(onPostPopTask: Runnable?)

    // remember to invoke the onAnimationEnd runnable here:
    abstract fun animateOut(onAnimationEnd: TaskRunner?)

    /**
     * Removes this view group from its parent.
     * @param onFinished Called when the removal is finished.
     */
    fun removeFromParent(onFinished: Runnable?) {
        // When not attached, nothing below runs, including onDismissed, dialogDidDismissed and
        // onFinished.
        val parentViewGroup = parent as? ViewGroup ?: return
        // remove this view from the view group
        if (lockOtherViews) {
            parentViewGroup.setAllChildrenEnabled(true)
        }
        // Must come before removeView, because hideDimOverlay finds the overlay through this
        // view's parent.
        if (dimBehind) {
            hideDimOverlay()
        }
        parentViewGroup.removeView(this)
        // Order is subclass hook, then external listener, then the caller's runnable.
        onDismissed()
        dialogDidDismissed?.invoke()
        onFinished?.run()
    }

    /**
     * Called before showing the view.
     */
    abstract fun onPreShow()

    /**
     * Called when this view is dismissed.
     */
    open fun onDismissed() {}

    companion object {
        const val TAG_DIALOG: Int = 3035
        internal const val TAG_DIM_OVERLAY: String = "dim_overlay_view"

        // We need to keep track of this variable for proper z-axis layering
        var openDialogCount = 0

    }

    /**
     * Handles a tap event on the view. If [dismissOnTap] is true, dismisses the dialog.
     */
    fun handleTap() {
        // Does nothing unless dismissOnTap is set.
        if (dismissOnTap) dismiss()
    }
}

/**
 * The receiver is the dialog, and the overlay is inserted at the dialog's index in container.
 */
private fun ViewGroup.showDimOverlay(container: ViewGroup) {
    val overlay = View(container.context).apply {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        this.prepareChildView()
        tag = AnimatedDialogView.TAG_DIM_OVERLAY
        setBackgroundColor(Color.BLACK)
        alpha = 0f
        isClickable = false // allow clicks to pass through if needed
    }

    val index = container.indexOfChild(this)
    container.addView(overlay, index)  // below the dialog
    // Fades in to 20% black over 300 ms.
    overlay.animate().alpha(0.2f).setDuration(300).start()
}
