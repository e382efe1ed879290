/*
 * Thin adapters from the search screen's call shapes onto SharedUtils. fadeIn and fadeOut pass
 * their values straight through, and only fadeOutWithDefaults reads its mask.
 */
package animations

import android.view.View
import app.util2.SharedUtils

/**
 * The fades of [SharedUtils] in the form the search screen calls them. A trailing `mask` marks the
 * arguments that take their default value (bit 0 the first argument, bit 1 the second, ...).
 */
object ViewAnimations {

    /** Fades [view] in over [duration] ms; [mask] carries no value. */
    fun fadeIn(mask: Int, duration: Long, view: View, endAction: Runnable?) {
        SharedUtils.fadeIn(duration, view, endAction)
    }

    /** Fades [view] out over [duration] ms and leaves it with [visibility]. */
    fun fadeOut(visibility: Int, duration: Long, view: View, endAction: Runnable?) {
        // Visibility comes first here, the same argument order SharedUtils.fadeOut takes.
        SharedUtils.fadeOut(visibility, duration, view, endAction)
    }

    /** [SharedUtils.fadeOutWithDefaults]: duration 500 ms, no end action, GONE, where [mask] says so. */
    fun fadeOutWithDefaults(view: View, duration: Long, endAction: Runnable?, visibility: Int, mask: Int) {
        // Each set bit replaces its argument with the default. For example, mask 5 (bits 0 and 2)
        // gives 500 ms, the passed end action and GONE; mask 0 keeps every argument.
        SharedUtils.fadeOutWithDefaults(
            view,
            if (mask and 1 != 0) 500L else duration,
            if (mask and 2 != 0) null else endAction,
            if (mask and 4 != 0) View.GONE else visibility
        )
    }

}
