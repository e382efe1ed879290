/*
 * A contract for dragged content: an end-of-drag notice and the layout it moves in.
 */
package ui.drag

import androidx.constraintlayout.widget.ConstraintLayout

/** Content that can be dragged inside its parent layout. */
interface DraggableContent {
    fun onDragEnd()
    fun getDraggableParent(): ConstraintLayout?
}
