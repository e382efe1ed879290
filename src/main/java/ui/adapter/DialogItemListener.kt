/*
 * A callback pair; both methods receive the row that was touched.
 */
package ui.adapter

/** Receives taps and long presses on a dialog's rows. */
interface DialogItemListener {
    fun onItemClick(dialog: DialogItem)
    fun onItemLongClick(dialog: DialogItem)
}
