/*
 * Row holders for the device details list, matched to view types, plus the editor action that ends
 * the name input.
 */
package app.devicedetails

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** A yes/no row (view type 39). */
class BoolToggleViewHolder(view: View) : K7.a_2(view)

/** A row with a fixed layout and nothing bound (view type 999). */
class GenericViewHolder(view: View) : K7.a_2(view)

/** A group without a header of its own (view type 1000). */
class EmptyGroupViewHolder(view: View) : K7.b(view)

/** Ends the name input on "done": the field loses focus, which saves the name. */
class InputEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: android.view.KeyEvent?): Boolean {
        // Returning false for any other action lets the text view fall back to its default
        // handling; true on done marks the action consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        v.clearFocus()
        return true
    }
}
