/*
 * A BaseDialog whose content is a LinearLayout created in createBinding, added to the dialog and
 * wrapped in BottomChoiceListDialogBinding. The tag set in init lets findViewWithTag find the
 * dialog.
 */
package dialogs

import android.content.Context
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import base.BaseDialog
import bindings.BottomChoiceListDialogBinding

/** A bottom dialog with a list of choices; found on its screen by the tag [VIEW_TAG]. */
class BottomCustomChoiceListDialogView(context: Context) : BaseDialog(context) {
    override val crashUniqueIdentifier: String
        get() = "bccldv"

    init {
        tag = VIEW_TAG
    }

    override fun createBinding(): ViewBinding {
        val root = LinearLayout(context)
        addView(root)
        return BottomChoiceListDialogBinding(root)
    }

    companion object {
        const val VIEW_TAG = "BottomCustomChoiceListDialogView"
    }
}
