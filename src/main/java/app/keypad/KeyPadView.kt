/*
 * A vertical key pad that inflates its layout, wires every tagged key view to one click handler,
 * and sends the chosen key through the app's remote adapter in the screen's lifecycle scope. Key
 * views are found by walking the view tree once, at construction.
 */
package app.keypad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.handlers.ClickHandler
import app.keys.RemoteKey
import app.remote.adapter.TvAdapter
import com.bravovik.SkyRemoteUK.App
import com.bravovik.SkyRemoteUK.R
import kotlinx.coroutines.launch

/**
 * The remote's key pad: each key view carries its box code as its tag, and a click sends that key
 * through the connected remote adapter ([App.remoteAdapter]).
 */
class KeyPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Inflating into this view adds the layout's views as children, so bindKeys below can find
        // them.
        View.inflate(context, R.layout.key_pad, this)
        bindKeys(this)
    }

    private fun bindKeys(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // A String tag marks a key wherever it sits; a tagged group counts as a key, and its
            // children are not searched.
            if (child.tag is String) {
                child.setOnClickListener { ClickHandler(this, 23).invoke(it) }
            } else if (child is ViewGroup) {
                bindKeys(child)
            }
        }
    }

    /** Sends [key] to the box; without a connected adapter or a screen scope nothing is sent. */
    fun onKeyClicked(key: RemoteKey) {
        // Both guards return without sending, e.g. when no box is connected or the view's context
        // is not a lifecycle owner.
        val adapter = App.remoteAdapter as? TvAdapter ?: return
        val owner = context as? LifecycleOwner ?: return
        // Tied to the screen's lifecycle, so a pending send is cancelled when the screen is
        // destroyed; sendKey's result is not used here.
        owner.lifecycleScope.launch {
            adapter.sendKey(context, key.keyName) {}
        }
    }
}
