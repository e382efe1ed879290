/*
 * A bottom message dialog whose buttons are added at run time; callers set text and icon through
 * messageBinding.
 */
package ui.message

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravovik.SkyRemoteUK.R
import ui.dialog2.AnimatedDialogView
import ui.dialog2.PlainDialogView

/** A message over the screen with an optional icon and a button per choice, at the bottom of its parent. */
class MessageDialog(context: Context) : PlainDialogView(context) {

    override val crashUniqueIdentifier: String
        get() = "mdv"

    override fun createBinding(): ViewBinding =
        MessageDialogBinding.bind(View.inflate(context, R.layout.message_dialog, this))

    /**
     * Casts on each read; this holds because createBinding returns a MessageDialogBinding.
     */
    val messageBinding: MessageDialogBinding get() = binding as MessageDialogBinding

    /** Adds a button that runs [onClick] with this dialog. */
    fun addButton(text: String, onClick: (AnimatedDialogView) -> Unit): Button {
        val button = Button(context)
        button.text = text
        button.setBackgroundResource(R.drawable.search_button_background)
        // The click does not dismiss on its own; onClick receives this dialog and decides.
        button.setOnClickListener { onClick(this) }
        // Buttons are appended in call order, each full width.
        messageBinding.messageDialogButtons.addView(
            button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        return button
    }

    override fun resetLayout() {
        val params = layoutParams as LayoutParams
        params.width = LayoutParams.MATCH_PARENT
        // Unlike PlainDialogView, this also drops the top constraint so the dialog is not pinned
        // to the top of its parent.
        params.topToTop = LayoutParams.UNSET
        layoutParams = params
    }

    override fun onPreShow() {
        // Turned off before every show, so a tap does not close the dialog and a button must be
        // used.
        dismissOnTap = false
    }
}
