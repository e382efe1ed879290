/*
 * A row contract whose one action is dismissing its dialog.
 */
package ui.adapter

/** A row of a dialog list that can close its dialog. */
interface DialogItem {
    fun dismiss()
}
