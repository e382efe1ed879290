/*
 * A span that swaps the paint's typeface both when text is drawn and when it is measured.
 */
package app.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws its text in [typeface]. */
class FontSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    /**
     * Setting the typeface for measuring as well keeps text widths calculated in the same font the
     * text is drawn in.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
