/*
 * A Runnable that, for kind 2, shows the soft keyboard on the text input dialog's field; other
 * kinds do nothing.
 */
package com.bravovik.SkyRemoteUK.onlinecontainer.types.smart

import C5.TextInputDialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Ref
import v6.DialogTextInputBinding

/** Kind 2: opens the soft keyboard on the text field of the remote's text dialog. */
class ShowKeyboardTask(private val dialogRef: Ref.ObjectRef<TextInputDialog?>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // The dialog is read from the shared ref when the task runs, not when it is built,
                // and a null dialog ends the run.
                val dialog = dialogRef.element ?: return
                val field = (dialog.binding as DialogTextInputBinding).dialogTextInputEt
                val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
