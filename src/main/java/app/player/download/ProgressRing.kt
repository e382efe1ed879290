/*
 * A horizontal progress bar scaled 0 to 100 that animates to a new value.
 */
package app.player.download

import android.animation.ObjectAnimator
import android.content.Context
import android.widget.ProgressBar

/** Download progress ring, 0..100. */
class ProgressRing(context: Context) : ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 100
    }

    fun setProgressWithAnimation(value: Float) {
        // Fractions are truncated, e.g. 42.9 animates to 42, over 300 ms from the current
        // progress.
        ObjectAnimator.ofInt(this, "progress", progress, value.toInt()).setDuration(300).start()
    }
}
