/*
 * View helpers for overlays. One gives a view what it needs to be pinned to all four edges of a
 * ConstraintLayout parent. The other toggles the direct children of a group, not their
 * descendants.
 */
package viewutils

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Makes the view ready to be added to a ConstraintLayout: gives it an id when it has none and
 * ConstraintLayout params constrained to the four sides of the parent (kept size when it had params).
 */
fun View.prepareChildView() {
    // An id set earlier is kept; only a view without one gets a generated id.
    if (id == View.NO_ID) id = View.generateViewId()
    // Existing ConstraintLayout params are reused and their constraints overwritten. Other params
    // keep only their size: (MATCH_PARENT, 120) becomes MATCH_PARENT by 120. No params at all
    // gives WRAP_CONTENT both ways.
    val params = layoutParams as? ConstraintLayout.LayoutParams
        ?: ConstraintLayout.LayoutParams(
            layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    // Reassigning makes changes to a reused params object take effect, since editing it in place
    // requests no layout.
    layoutParams = params
}

/** Enables or disables every child of this group (the views beside an open dialog). */
fun ViewGroup.setAllChildrenEnabled(enabled: Boolean) {
    for (i in 0 until childCount) {
        getChildAt(i).isEnabled = enabled
    }
}
