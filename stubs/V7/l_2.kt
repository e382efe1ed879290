// Stand-in for the tooltip balloon library's balloon (Balloon; bundled under obfuscated names, not
// served): a PopupWindow holding a coloured card with a text and an arrow, shown under an anchor view.
package V7

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bravovik.SkyRemoteUK.R

class l_2(context: android.content.Context, builder: e) {

    /** The balloon's views: [balloonCard] holds the text view (id balloon_text), [f] is the arrow. */
    class Binding(val root: LinearLayout, val balloonCard: FrameLayout, @JvmField val f: View)

    @JvmField
    val c: Binding

    val binding: Binding get() = c

    @JvmField
    val d_2: PopupWindow

    /** Whether the balloon is showing. */
    @JvmField
    var f_2: Boolean = false

    init {
        val density = context.resources.displayMetrics.density
        val padding = (builder.paddingDp * density).toInt()
        val text = TextView(context).apply {
            id = R.id.balloon_text
            setTextColor(builder.q)
            setLinkTextColor(builder.t)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.u)
            builder.v?.let { typeface = it }
            maxLines = builder.S
            setLineSpacing(builder.w * density, 1f)
            setPadding(padding, padding, padding, padding)
        }
        val card = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                setColor(builder.i)
                cornerRadius = builder.r
            }
            if (builder.j) elevation = 4 * density
            addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val arrow = View(context).apply {
            background = GradientDrawable().apply { setColor(builder.i) }
            rotation = 45f
            visibility = if (builder.h) View.VISIBLE else View.GONE
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(builder.m, builder.p, builder.n, builder.p)
            val arrowParams = LinearLayout.LayoutParams(builder.k, builder.k).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = -builder.k / 2
            }
            if (builder.arrowOnTop) {
                addView(arrow, arrowParams)
                addView(card)
            } else {
                addView(card)
                addView(arrow, arrowParams)
            }
        }
        c = Binding(root, card, arrow)
        d_2 = PopupWindow(root, if (builder.b > 0) builder.b else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = builder.B
            isFocusable = false
        }
        if (builder.A) root.setOnClickListener { c() }
    }

    /** The balloon's measured width, px. */
    fun j(): Int {
        if (c.root.measuredWidth == 0) {
            val spec = if (d_2.width > 0) View.MeasureSpec.makeMeasureSpec(d_2.width, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            c.root.measure(spec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        return c.root.measuredWidth
    }

    /** Shows the balloon under [anchor], moved by the offsets. */
    fun n(xOffset: Int, anchor: View, yOffset: Int) {
        // Shows at once, with no checks; the library's balloon skips showing when it is already
        // showing or destroyed, and posts the show to the anchor.
        d_2.showAsDropDown(anchor, xOffset, yOffset)
        f_2 = true
    }

    /** Hides the balloon. */
    fun c() {
        if (d_2.isShowing) d_2.dismiss()
        f_2 = false
    }

    fun dismiss() = c()
}
