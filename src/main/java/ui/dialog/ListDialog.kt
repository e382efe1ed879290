/*
 * Shows a RecyclerView of image items in a dismissable dialog and passes item taps from
 * ImageListAdapter to an optional caller callback. Hiding clears the adapter's selection and items
 * on a later run posted to the list, while the base hide continues.
 */
package ui.dialog

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseDialog
import com.bravovik.SkyRemoteUK.R
import databinding.ListDialogBinding
import touch.SwipeTouchListener
import java.util.LinkedList

class ListDialog(
    context: Context
) : BaseDialog(context), ListCallbacks {

    override val crashUniqueIdentifier: String
        get() = "bgcdv"

    override var dismissOnTap = true
    var userOnItemClick: ((Any?, Int) -> Unit)? = null

    val adapter = ImageListAdapter(this)

    override fun createBinding(): ViewBinding = ListDialogBinding.bind(View.inflate(context, R.layout.list_dialog, this))


    override fun onItemClick(item: Any?, position: Int) {
        userOnItemClick?.invoke(item, position)
    }

    override fun setupListeners() {
        (binding as ListDialogBinding).rv.adapter = adapter
        (binding as ListDialogBinding).closeButton.setOnTouchListener(SwipeTouchListener({ super.hide() }))
    }

    override fun hide(runnable: Runnable) {
        // reset the list state once the list view gets to run it
        (binding as ListDialogBinding).rv.post {
            // The reset is queued on the list view, so super.hide(runnable) is called before it
            // runs. The items are replaced by a new empty list rather than cleared in place.
            adapter.selectedPosition = null
            adapter.items = LinkedList<Any>()
            adapter.notifyDataSetChanged()
        }
        super.hide(runnable)
    }


}
