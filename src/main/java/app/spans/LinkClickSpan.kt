/*
 * A clickable span whose tap runs the action in the second element of the link pair.
 */
package app.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text: drawn in [color], underlined or not, and running the pair's action when tapped. */
class LinkClickSpan(
    private val color: Int,
    private val isUnderline: Boolean,
    private val link: Pair<String, () -> Unit>
) : ClickableSpan() {
    override fun onClick(widget: View) {
        link.second()
    }

    override fun updateDrawState(ds: TextPaint) {
        // These lines replace ClickableSpan's default link colour and underline with the given
        // values.
        ds.color = color
        ds.isUnderlineText = isUnderline
    }
}
