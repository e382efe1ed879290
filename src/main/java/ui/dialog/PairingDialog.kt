/*
 * A PIN entry dialog on PlainDialogView; both buttons dismiss it before running the action set for
 * them.
 */
package ui.dialog

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.DialogInputViewBinding
import app.pairing.PairingAction
import com.bravovik.SkyRemoteUK.R
import ui.strip.StripAction
import ui.dialog2.PlainDialogView

/** Asks for the PIN a TV shows: the positive button hands the typed PIN on, the negative one cancels the pairing. */
class PairingDialog(context: Context) : PlainDialogView(context) {

    /**
     * Both actions stay null until their setters run; a null action means the button only
     * dismisses.
     */
    private var userOnPositiveBtnClick: PairingAction? = null
    private var userOnNegativeBtnClick: StripAction? = null

    override val crashUniqueIdentifier: String
        get() = "pairdv"

    init {
        val inputBinding = binding as DialogInputViewBinding
        inputBinding.positiveButton.setOnClickListener {
            // The PIN is read before dismiss, so the text is taken as the user left it; an empty
            // field passes an empty string.
            val pin = inputBinding.pinET.text.toString()
            dismiss(true)
            userOnPositiveBtnClick?.invoke(pin)
        }
        inputBinding.negativeButton.setOnClickListener {
            dismiss(true)
            userOnNegativeBtnClick?.invoke()
        }
    }

    /**
     * A later call replaces the earlier action.
     */
    fun setUserOnPositiveBtnClick(action: PairingAction) {
        userOnPositiveBtnClick = action
    }

    fun setUserOnNegativeBtnClick(action: StripAction) {
        userOnNegativeBtnClick = action
    }

    override fun createBinding(): ViewBinding =
        DialogInputViewBinding.bind(View.inflate(context, R.layout.dialog_input_view, this))
}
