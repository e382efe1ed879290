/*
 * The same message dialog as SectionHolder, but its button goes to ClickHandler kind 2 and its tag
 * is secodv.
 */
package ui.adapter

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.DialogMessageBinding
import app.handlers.ClickHandler
import base.BaseDialog
import com.bravovik.SkyRemoteUK.R

/** A section's options shown as a dialog; its button dismisses it with the animation. */
class SectionOptionsHolder(context: Context) : BaseDialog(context) {

    override val crashUniqueIdentifier: String
        get() = "secodv"

    init {
        (binding as DialogMessageBinding).messageButton.setOnClickListener { ClickHandler(this, 2).invoke(it) }
    }

    /**
     * The inflated layout is attached to this dialog, and the dialog view is what gets bound.
     */
    override fun createBinding(): ViewBinding =
        DialogMessageBinding.bind(View.inflate(context, R.layout.dialog_message, this))
}
