/*
 * Extends View with a fade-out whose defaults (500 ms, no end action, GONE) are the same values
 * ViewAnimations substitutes for masked arguments.
 */
package anim

import android.view.View
import app.util2.SharedUtils

/** Fades the view out over [duration] ms, leaves it at [visibility] and then runs [onEnd]. */
fun View.fadeOut(duration: Long = 500, onEnd: Runnable? = null, visibility: Int = View.GONE) {
    SharedUtils.fadeOutWithDefaults(this, duration, onEnd, visibility)
}
