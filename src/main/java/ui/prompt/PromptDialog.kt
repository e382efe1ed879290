/*
 * A one-button prompt on BaseDialog and dialog_message, tagged prmdv.
 */
package ui.prompt

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.DialogMessageBinding
import app.handlers.ClickHandler
import base.BaseDialog
import com.bravovik.SkyRemoteUK.R

/** A prompt with one button; the button dismisses the prompt, then runs [callback]. */
class PromptDialog(context: Context) : BaseDialog(context) {

    /**
     * Null until the caller sets it.
     */
    var callback: ((PromptDialog) -> Unit)? = null

    override val crashUniqueIdentifier: String
        get() = "prmdv"

    /**
     * Every click builds ClickHandler kind 7 with this prompt and passes it the button view.
     */
    init {
        (binding as DialogMessageBinding).messageButton.setOnClickListener { ClickHandler(this, 7).invoke(it) }
    }

    override fun createBinding(): ViewBinding =
        DialogMessageBinding.bind(View.inflate(context, R.layout.dialog_message, this))
}
