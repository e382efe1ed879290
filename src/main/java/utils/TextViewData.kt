/*
 * Sets text, text colour and selection highlight together; a null text leaves the view empty.
 */
package utils

import android.widget.TextView

/** Shows [text] in [textColor]; [highlightColor] is the colour of selected text. */
fun TextView.setTextViewData(text: String?, textColor: Int, highlightColor: Int) {
    this.text = text
    setTextColor(textColor)
    this.highlightColor = highlightColor
}
