/*
 * Applies only the text argument of a styled-text call.
 */
package views

import android.widget.TextView

object TextViews {
    /**
     * Sets [text] on [textView]. The call is the compiled form with defaults: a set bit in [mask]
     * marks an argument left at its default (bit 1 the text); the other arguments are unused here.
     */
    fun setStyledText(
        textView: TextView, style: Any?, text: String?, span: Any?,
        start: Int, end: Int, flags: Int, mask: Int
    ) {
        // Mask 0 or 1 sets the text; mask 2 or 3 leaves the view untouched.
        if (mask and 2 == 0) textView.text = text
    }
}
