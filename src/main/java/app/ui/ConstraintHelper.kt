/*
 * Edits a view's ConstraintLayout.LayoutParams in place and then assigns them back, because
 * assigning layoutParams is what requests a new layout. animateHeight instead drives the height
 * through a ValueAnimator and rewrites the params on every frame.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Constraint and size changes of a view inside a ConstraintLayout. */
object ConstraintHelper {

    /**
     * A view without ConstraintLayout params gets fresh MATCH_PARENT by WRAP_CONTENT params, and
     * whatever params it had before are dropped.
     */
    private fun View.params(): ConstraintLayout.LayoutParams =
        layoutParams as? ConstraintLayout.LayoutParams
            ?: ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

    /** Pins the view to its parent's bottom only. */
    fun connectToBottom(view: View) {
        val params = view.params()
        // Clearing the top constraint leaves the bottom as the only vertical anchor, so the view
        // sits against the parent's bottom edge.
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        view.layoutParams = params
    }

    /** Connects the view's [side] to the parent's [parentSide] (ConstraintSet sides) with a margin. */
    fun connect(view: View, side: Int, parent: ConstraintLayout, parentSide: Int, margin: Int) {
        val params = view.params()
        val parentId = ConstraintLayout.LayoutParams.PARENT_ID
        // A side other than TOP, BOTTOM, START or END changes nothing in either when block, but
        // the params are still assigned back.
        when (side) {
            // The same side maps to the aligned constraint, and any other parentSide maps to the
            // opposite one. For example, TOP with parentSide BOTTOM sets topToBottom, which places
            // the view below the parent.
            ConstraintSet.TOP -> if (parentSide == ConstraintSet.TOP) params.topToTop = parentId else params.topToBottom = parentId
            ConstraintSet.BOTTOM -> if (parentSide == ConstraintSet.BOTTOM) params.bottomToBottom = parentId else params.bottomToTop = parentId
            ConstraintSet.START -> if (parentSide == ConstraintSet.START) params.startToStart = parentId else params.startToEnd = parentId
            ConstraintSet.END -> if (parentSide == ConstraintSet.END) params.endToEnd = parentId else params.endToStart = parentId
        }
        when (side) {
            ConstraintSet.TOP -> params.topMargin = margin
            ConstraintSet.BOTTOM -> params.bottomMargin = margin
            ConstraintSet.START -> params.marginStart = margin
            ConstraintSet.END -> params.marginEnd = margin
        }
        view.layoutParams = params
    }

    /**
     * Adds the start constraint without clearing any other horizontal constraint already set.
     */
    fun connectToParentStart(view: View) {
        val params = view.params()
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        view.layoutParams = params
    }

    fun connectToParentEnd(view: View) {
        val params = view.params()
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        view.layoutParams = params
    }

    /** Animates the view's height to [height] px over [durationMs], then runs [end]. */
    fun animateHeight(height: Int, durationMs: Long, view: View, end: () -> Unit) {
        // Starts from the fixed height in the params when it is zero or more. MATCH_PARENT and
        // WRAP_CONTENT are negative, so in those cases the measured height is used. Example:
        // params height -2 with a measured height of 600 and a target of 300 animates from 600
        // down to 300.
        val from = if (view.layoutParams?.height ?: -1 >= 0) view.layoutParams.height else view.height
        ValueAnimator.ofInt(from, height).apply {
            duration = durationMs
            addUpdateListener {
                val params = view.layoutParams
                // Frame values are Int because the animator was built with ofInt.
                params.height = it.animatedValue as Int
                view.layoutParams = params
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Also runs when the animator is cancelled, because Android ends a cancelled
                    // animator as well.
                    end()
                }
            })
            start()
        }
    }
}
