package app.devicedetails

import androidx.constraintlayout.widget.ConstraintLayout
import app.devices.details.AvatarNameSetLambda
import com.bravovik.SkyRemoteUK.R
import databinding.ListDialogBinding
import kotlin.jvm.internal.Ref
import listitems.ListItem
import ui.dialog.ListDialog
import java.util.LinkedList

/**
 * Class responsible for loading a list of avatar options.
 *
 * @property layout The main layout view of the fragment.
 * @property items The items to show in the list.
 * @property selectedIndex The currently selected item index.
 * @property avatarNameSet The function to call when an avatar is selected.
 */
class AvatarListLoader(
    private val layout: ConstraintLayout,
    private val items: LinkedList<ListItem>,
    private val selectedIndex: Ref.ObjectRef<Int>,
    private val avatarNameSet: AvatarNameSetLambda
) {

    /**
     * Displays the avatar list dialog.
     */
    fun show() {
        // The dialog is bound to the layout's context, so show() must run on the main thread.
        val it = ListDialog(layout.context)
        (it.binding as ListDialogBinding).txtTitle.setText(R.string.txt_select_avatar)
        val adapter = it.adapter
        adapter.items = items
        // The index is read once here, so later changes to selectedIndex do not move the
        // highlight.
        adapter.selectedPosition = selectedIndex.element
        // Items and selection are replaced wholesale, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
        it.userOnItemClick = { item, _ -> (item as ListItem).let { avatarNameSet(Pair(it.itemIdentifier, it.id)) } }
        // Shown without animation.
        it.show(layout, animate = false)
    }
}
