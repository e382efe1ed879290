// Stand-in for DiscreteScrollView (not served): a horizontal RecyclerView that shows one item at a time.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    val snapHelper = PagerSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    /** The adapter position of the item in view, or -1 when there is none. */
    fun getCurrentItem(): Int {
        val view = snapHelper.findSnapView(layoutManager) ?: return -1
        return getChildAdapterPosition(view)
    }
}
