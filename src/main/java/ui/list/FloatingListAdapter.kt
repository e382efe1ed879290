/*
 * A single-property contract read when a floating list opens.
 */
package ui.list

/** Adapter of a floating list: [selectedPosition] is the row the list scrolls to when it opens. */
interface FloatingListAdapter {
    val selectedPosition: Int
}
