/*
 * A button-like view built in code from a progress ring under a label. setState keeps the label
 * text and the ring's visibility in step with state, and a click reports the current state to
 * onAction.
 */
package app.player.download

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The download/play button of a row: shows the [state] and the download progress; a click
 * ([onActionClick]) hands the state on to [onAction].
 */
class DownloadPlayView(context: Context) : FrameLayout(context) {
    val binding = Binding(this)
    var state: PlayState = PlayState.DOWNLOAD
        /**
         * A private setter forces every change through setState, so the label and ring always
         * match state.
         */
        private set
    var onAction: ((PlayState) -> Unit)? = null

    init {
        // Runs once at creation, so the label shows DOWNLOAD and the ring is hidden before any
        // update.
        setState(PlayState.DOWNLOAD)
        setOnClickListener { onActionClick() }
    }

    fun setState(state: PlayState) {
        this.state = state
        binding.label.text = state.name
        // e.g. DOWNLOADING shows the ring, while DOWNLOAD and PLAY hide it with GONE, so it takes
        // no space.
        binding.progressRing.visibility = if (state == PlayState.DOWNLOADING) VISIBLE else GONE
    }

    fun onActionClick() {
        onAction?.invoke(state)
    }

    class Binding(private val rootView: FrameLayout) : ViewBinding {
        val progressRing = ProgressRing(rootView.context)
        val label = TextView(rootView.context)

        init {
            // Added in this order, so the label draws on top of the ring.
            rootView.addView(progressRing)
            rootView.addView(label)
        }

        override fun getRoot(): FrameLayout = rootView
    }
}
