/*
 * Shared 100 ms scale animations for pressing and releasing controls.
 */
package ui.anim

import android.view.View

/** Press effects of the app's touch controls. */
object PressEffects {
    private const val PRESSED_SCALE = 0.9f

    /**
     * Press-down effect: shrinks [view] to [scale]; [mask] bit 2 (value 2) means "use the default
     * scale", bit 4 means no [endAction].
     */
    @JvmStatic
    fun pressDown(view: View, scale: Float, endAction: Any?, mask: Int) {
        // Example: mask 2 with scale 0.5 gives 0.9; mask 6 also drops endAction.
        val target = if (mask and 2 != 0) PRESSED_SCALE else scale
        val animator = view.animate().scaleX(target).scaleY(target).setDuration(100)
        // An endAction that is not a Runnable is ignored.
        if (mask and 4 == 0 && endAction is Runnable) animator.withEndAction(endAction)
        animator.start()
    }

    /** Release effect: brings [view] back to its normal size. */
    @JvmStatic
    fun release(view: View) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }
}
