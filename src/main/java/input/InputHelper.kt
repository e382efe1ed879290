/*
 * Shows the soft keyboard for a dialog view by finding its first EditText depth-first, focusing
 * it, and then asking the input method.
 */
package input

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Soft keyboard helper for the view dialogs. */
object InputHelper {

    /** Focuses the first text field inside [view] and asks the input method to show the keyboard. */
    fun showKeyboard(view: View) {
        // A view with no EditText anywhere inside it is left alone, and no keyboard is requested.
        val field = findEditText(view) ?: return
        field.requestFocus()
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Searches parent before children in child order, so a field nested under child 0 wins over a
     * direct field at child 1.
     */
    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findEditText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
