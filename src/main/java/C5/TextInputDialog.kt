/*
 * Forwards each edit, the keyboard's action key and delete taps from a text field to callbacks
 * that the caller sets after construction, and a null callback drops its event. The binding comes
 * from createBinding and is wired in init. resetLayout stretches the view to full width and
 * releases its bottom constraint. Its entrance does not animate: it only focuses the field and
 * then runs the post-show task.
 */
package C5

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bravovik.SkyRemoteUK.R
import ui.dialog2.PlainDialogView
import v6.DialogTextInputBinding

/**
 * The remote's text dialog: typing goes to [userOnTextChange], the keyboard's action key to
 * [userOnImeActionClick] and the delete button to [userOnDeleteClick].
 */
class TextInputDialog(context: Context) : PlainDialogView(context) {

    var userOnTextChange: ((String) -> Unit)? = null
    var userOnImeActionClick: (() -> Unit)? = null
    var userOnDeleteClick: (() -> Unit)? = null

    override val crashUniqueIdentifier: String
        get() = "tidv"

    override fun createBinding(): ViewBinding =
        DialogTextInputBinding.bind(View.inflate(context, R.layout.dialog_text_input, this))

    init {
        val inputBinding = binding as DialogTextInputBinding
        inputBinding.dialogTextInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every change, including text set from code, and passes the whole
                // current text rather than the changed part; a null text is passed as an empty
                // string.
                userOnTextChange?.invoke(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        inputBinding.dialogTextInputEt.setOnEditorActionListener { _, _, _ ->
            userOnImeActionClick?.invoke()
            // Returning true consumes every editor action, so the field's default handling of the
            // action key does not run.
            true
        }
        inputBinding.dialogTextInputDeleteBtn.setOnClickListener { userOnDeleteClick?.invoke() }
    }

    override fun resetLayout() {
        val params = layoutParams as LayoutParams
        params.width = LayoutParams.MATCH_PARENT
        params.bottomToBottom = LayoutParams.UNSET
        layoutParams = params
    }

    override fun animateEntrance(onPostPopTask: Runnable?) {
        (binding as DialogTextInputBinding).dialogTextInputEt.requestFocus()
        onPostPopTask?.run()
    }
}
