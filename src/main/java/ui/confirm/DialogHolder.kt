/*
 * A cancel-only message dialog built on BaseDialog with the dialog_message layout.
 */
package ui.confirm

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.DialogMessageBinding
import app.handlers.ClickHandler
import base.BaseDialog
import com.bravovik.SkyRemoteUK.R

/** A message with a cancel button; the button closes the dialog, then runs [userOnCancelBtnClick]. */
class DialogHolder(context: Context) : BaseDialog(context) {

    var userOnCancelBtnClick: ((DialogHolder) -> Unit)? = null

    override val crashUniqueIdentifier: String
        get() = "cnfdv"

    init {
        val messageBinding = binding as DialogMessageBinding
        // Replaces the layout's button text with the platform's own Cancel string, which follows
        // the device locale.
        messageBinding.messageButton.setText(android.R.string.cancel)
        // Each click creates ClickHandler kind 9 for this dialog and invokes it with the button.
        messageBinding.messageButton.setOnClickListener { ClickHandler(this, 9).invoke(it) }
    }

    override fun createBinding(): ViewBinding =
        DialogMessageBinding.bind(View.inflate(context, R.layout.dialog_message, this))
}
