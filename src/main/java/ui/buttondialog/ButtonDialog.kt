/*
 * A one-button message dialog built on BaseDialog and the dialog_message layout.
 */
package ui.buttondialog

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.DialogMessageBinding
import app.handlers.ClickHandler
import base.BaseDialog
import com.bravovik.SkyRemoteUK.R

/** A message with an icon and one button; the button closes the dialog, then runs [userOnBtnClick]. */
class ButtonDialog(context: Context) : BaseDialog(context) {

    /**
     * Null by default.
     */
    var userOnBtnClick: ((ButtonDialog) -> Unit)? = null

    override val crashUniqueIdentifier: String
        get() = "btndv"

    /**
     * Each click builds a new ClickHandler with kind 10 for this dialog and passes it the pressed
     * view.
     */
    init {
        (binding as DialogMessageBinding).messageButton.setOnClickListener { ClickHandler(this, 10).invoke(it) }
    }

    override fun createBinding(): ViewBinding =
        DialogMessageBinding.bind(View.inflate(context, R.layout.dialog_message, this))
}
