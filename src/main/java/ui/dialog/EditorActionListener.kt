/*
 * Passes every editor action to the dialog's optional IME callback, then submits on Done, and
 * always reports the action as consumed.
 */
package ui.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(private val dialog: TextInputDialog): TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        dialog.userOnImeActionClick?.invoke(dialog, actionId)
        if (EditorInfo.IME_ACTION_DONE == actionId) dialog.submit()
        return true
    }
}
