/*
 * Separates the sheet's geometry from its content. Implementers pin, grow and close the sheet, and
 * DragHandleView reads draggableParent and calls dismiss when a drag snaps to zero.
 */
package app.ui

import androidx.constraintlayout.widget.ConstraintLayout

/** Placing, resizing and closing a bottom sheet that grows from the bottom of its parent. */
interface DialogLifecycle {
    /** The view whose height the drag handle changes. */
    val draggableParent: ConstraintLayout

    /** Pins the sheet to the bottom of its parent. */
    fun resetPosition()

    /** Grows the sheet to its normal height, then runs [block]. */
    fun dismissDelayed(block: Runnable)

    /** Constrains the sheet to the bottom, start and end of its parent. */
    fun attachToParent()

    fun dismiss()
}
