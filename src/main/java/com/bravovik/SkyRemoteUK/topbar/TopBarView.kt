/*
 * Builds a horizontal bar in code from two TextViews, a back label and a title that takes the
 * remaining width. Back taps go through the host's back dispatcher, and animateVisibility fades
 * the whole bar.
 */
package com.bravovik.SkyRemoteUK.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.bravovik.SkyRemoteUK.R

/** A screen's top bar: a back button and the title. */
class TopBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val backButton = TextView(context)
    private val titleView = TextView(context)

    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        backButton.setText(R.string.back)
        backButton.setPadding(24, 0, 24, 0)
        backButton.setTextColor(context.getColor(R.color.search_text))
        backButton.setOnClickListener {
            (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
        titleView.setTextColor(context.getColor(R.color.search_text))
        addView(backButton)
        // Width 0 with weight 1 lets the title fill the space left after the back button.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun getBackButton(): View? = backButton

    /** Shows or hides the bar with a fade of [duration] ms, then runs [endAction]. */
    fun animateVisibility(visible: Boolean, duration: Long, endAction: Runnable?) {
        // Showing sets VISIBLE before the fade so the alpha change is seen; hiding sets GONE only
        // once the fade ends.
        if (visible) visibility = View.VISIBLE
        animate().alpha(if (visible) 1f else 0f).setDuration(duration).withEndAction {
            if (!visible) visibility = View.GONE
            endAction?.run()
        }.start()
    }
}
