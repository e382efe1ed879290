/*
 * Implements the dialog-item and draggable-content listeners with minimal behaviour: both kinds of
 * click just dismiss the clicked dialog, drag end does nothing, and no draggable parent is
 * reported. The binding and presenter fields are not read by these methods.
 */
package app.media

import androidx.constraintlayout.widget.ConstraintLayout
import app.player.PlayerBinding
import app.smart.presenter.SmartDevicePresenter
import ui.adapter.DialogItem
import ui.adapter.DialogItemListener
import ui.drag.DraggableContent

class EmptyDialogCallbacks : DraggableContent, DialogItemListener {
    var binding: PlayerBinding? = null
    var presenter: SmartDevicePresenter? = null
    override fun onItemClick(dialog: DialogItem) {
        dialog.dismiss()
    }

    override fun onItemLongClick(dialog: DialogItem) {
        dialog.dismiss()
    }

    override fun onDragEnd() {
    }

    override fun getDraggableParent(): ConstraintLayout? {
        return null
    }
}
