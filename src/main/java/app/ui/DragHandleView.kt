/*
 * Turns vertical finger movement into changes of the sheet's height, reaching the sheet through
 * the DialogLifecycle callback. On release it snaps the height by looking up a band of
 * percentages.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The grip at the top of a bottom sheet: dragging it changes the sheet's height; on release the
 * sheet snaps to the height its band of the display gives (see [setDragEndPercentageBank]), and a
 * snap to 0 dismisses it.
 */
class DragHandleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var callback: DialogLifecycle? = null
    private var bank: Map<IntRange, Int> = emptyMap()
    private var downY = 0f
    private var downHeight = 0

    fun setCallback(callback: DialogLifecycle?) {
        this.callback = callback
    }

    /** Bands of the sheet's height, as percentages of the display height, to the heights they snap to. */
    fun setDragEndPercentageBank(bank: Map<IntRange, Int>) {
        this.bank = bank
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a callback the touch is not consumed.
        val sheet = callback?.draggableParent ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the handle itself moves as the sheet
                // resizes.
                downY = event.rawY
                downHeight = sheet.height
            }
            MotionEvent.ACTION_MOVE -> {
                val params = sheet.layoutParams
                // Dragging up makes rawY smaller and grows the sheet, and the height never goes
                // below 0.
                params.height = (downHeight - (event.rawY - downY)).toInt().coerceAtLeast(0)
                sheet.layoutParams = params
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val height = (downHeight - (event.rawY - downY)).toInt().coerceAtLeast(0)
                // Clamping the display height to at least 1 prevents a division by zero.
                val display = resources.displayMetrics.heightPixels.coerceAtLeast(1)
                // Example: a height of 960 on a 1920 px display gives 50, and the first band that
                // contains 50 decides the target.
                val percent = height * 100 / display
                // A height that falls in no band returns the sheet to its height at touch-down.
                val target = bank.entries.firstOrNull { percent in it.key }?.value ?: downHeight
                // A band mapped to 0 dismisses the sheet instead of animating it.
                if (target == 0) callback?.dismiss()
                else ConstraintHelper.animateHeight(target, 200, sheet) {}
            }
        }
        return true
    }
}
