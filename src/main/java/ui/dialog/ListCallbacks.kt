/*
 * A single-method click contract that receives the row's item and adapter position.
 */
package ui.dialog

/** Receives a tap on a row of an [ImageListAdapter]. */
interface ListCallbacks {
    fun onItemClick(item: Any?, position: Int)
}
