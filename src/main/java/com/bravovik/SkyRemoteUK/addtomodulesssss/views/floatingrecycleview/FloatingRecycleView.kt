package com.bravovik.SkyRemoteUK.addtomodulesssss.views.floatingrecycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The list that floats over a screen (e.g. the external TV screen's TV list). */
class FloatingRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
