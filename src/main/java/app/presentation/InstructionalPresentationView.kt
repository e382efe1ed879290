/*
 * A full view that, once present is called, fills with the base colour and draws a stroked
 * rectangle around each given button, taking the colours in turn. Positions are measured in window
 * coordinates, so the buttons may sit anywhere in the window.
 */
package app.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

/**
 * The instructional presentation over the remote: a shaded layer on which each explained key is
 * outlined, in turn in the presentation's colours.
 */
class InstructionalPresentationView(context: Context) : View(context) {
    var buttons: List<View> = emptyList()
        private set
    private var colors: IntArray = IntArray(0)
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        // The stroke is centred on the rectangle's edges, half inside and half outside each
        // button.
        strokeWidth = 6f
    }

    /** Starts presenting [buttons] on a [baseColor] layer, outlined in [highlightColors]. */
    fun present(buttons: List<View>, baseColor: Int, vararg highlightColors: Int) {
        this.buttons = buttons
        colors = highlightColors
        setBackgroundColor(baseColor)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before present is called, colors is empty, so nothing is outlined and the modulo below
        // never divides by zero.
        if (colors.isEmpty()) return
        val own = IntArray(2).also { getLocationInWindow(it) }
        val location = IntArray(2)
        buttons.forEachIndexed { index, button ->
            button.getLocationInWindow(location)
            // Window positions minus this view's own give the button's place on this canvas, e.g.
            // a button at 300,500 over a view at 0,200 is drawn at 300,300.
            val left = location[0] - own[0]
            val top = location[1] - own[1]
            // Colours repeat by index, e.g. with three colours the fourth button gets the first.
            paint.color = colors[index % colors.size]
            canvas.drawRect(Rect(left, top, left + button.width, top + button.height), paint)
        }
    }
}
