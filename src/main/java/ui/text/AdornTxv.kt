/*
 * Sets text by resource id; setText(Int) resolves the id through the view's resources.
 */
package ui.text

import android.widget.TextView

/** Shows the string [res] in [tv]. */
fun adornTxv(tv: TextView, res: Int) {
    tv.setText(res)
}
