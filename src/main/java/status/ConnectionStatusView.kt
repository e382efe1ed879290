/*
 * A text view that sets a connection state's icon, text and colour in one call.
 */
package status

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/** A line that shows the connection state: an icon, a text and the text's colour. */
class ConnectionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun showStatus(iconRes: Int, textRes: Int, colorRes: Int) {
        // The icon goes on the start side, which is the right in right-to-left layouts; 0 leaves
        // the other sides empty.
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        setText(textRes)
        setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
