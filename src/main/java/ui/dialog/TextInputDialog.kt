/*
 * Presents a text field dialog that copies each edit into a private text buffer and passes it to
 * an optional change callback. Done on the keyboard goes through EditorActionListener to submit,
 * which hands the buffered text to userOnDoneClick. Showing the dialog first tries to open the
 * soft keyboard. The close button's touch listener flips canDismissInput instead of hiding the
 * dialog.
 */
package ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseDialog
import com.bravovik.SkyRemoteUK.R
import databinding.TextInputBinding
import host.HostContext
import input.InputHelper
import app.media.TaskRunner
import touch.SwipeTouchListener

class TextInputDialog(context: HostContext) : BaseDialog(context)  {

    var userOnDoneClick: ((String) -> Unit)? = null
    var userOnTextChange: ((String, Int, Int) -> Unit)? = null
    var userOnImeActionClick: ((TextInputDialog, Int) -> Unit)? = null
    var userOnDeleteClick: ((TextInputDialog, Int) -> Unit)? = null
    override val crashUniqueIdentifier: String
        get() = "bqidv"
    /**
     * A keyboard failure is printed and swallowed, so the base execute still runs.
     */
    override fun execute(runner: TaskRunner) {
        try {
            InputHelper.showKeyboard(this)
        }catch (ex: Exception){
            println(ex.localizedMessage)
        }
        super.execute(runner)
    }

    private val touchListener = SwipeTouchListener({ canDismissInput = !canDismissInput })

    override fun createBinding(): ViewBinding = TextInputBinding.bind(View.inflate(context, R.layout.text_input, this))

    override fun setupListeners() {
        (binding as TextInputBinding).closeButton.setOnTouchListener(touchListener)
        (binding as TextInputBinding).inputET.setOnEditorActionListener(EditorActionListener(this))
        (binding as TextInputBinding).inputET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is stored as an empty string. The callback gets the replaced
                // length and the inserted count; for example, typing one character gives before 0
                // and count 1.
                text = s?.toString() ?: ""
                userOnTextChange?.invoke(text, before, count)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun submit() {
        userOnDoneClick?.invoke(text)
    }

    override fun hide(runnable: Runnable) {
        super.hide(Runnable { runnable.run() })
    }


    override var dismissOnTap = true
    private var text: String = ""
}
