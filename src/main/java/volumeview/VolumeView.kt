/*
 * Builds the control bar in code, without a layout file. It is a horizontal LinearLayout holding a
 * fixed-size icon, a text and a seek bar that fills the rest, wrapped in a FrameLayout tagged with
 * VIEW_TAG. Its only behaviour is the isSeeking flag, which holds for the length of a user drag.
 */
package volumeview

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The player's control bar shown over a screen (found by its tag [VIEW_TAG]): the volume icon,
 * the position text and the seek bar. [isSeeking] is true while the user drags the bar.
 */
class VolumeView(context: Context, var listener: VolumeViewListener? = null) : FrameLayout(context) {
    /**
     * Built once per view; its root is added as the only child just below.
     */
    val binding = Binding(LinearLayout(context))
    var isSeeking = false

    init {
        tag = VIEW_TAG
        addView(binding.root)
        // Only drag start and drag end matter: onProgressChanged ignores every change, and
        // progress set from code leaves isSeeking alone.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(bar: SeekBar) { isSeeking = true }
            override fun onStopTrackingTouch(bar: SeekBar) { isSeeking = false }
        })
    }

    class Binding(private val rootView: LinearLayout) : ViewBinding {
        val volumeIcon = ImageView(rootView.context)
        val positionText = TextView(rootView.context)
        val seekBar = SeekBar(rootView.context)

        init {
            rootView.orientation = LinearLayout.HORIZONTAL
            // LayoutParams sizes are pixels, so the icon is 96 px square at any density.
            rootView.addView(volumeIcon, LinearLayout.LayoutParams(96, 96))
            rootView.addView(positionText)
            // Width 0 with weight 1 gives the seek bar whatever width the icon and the text leave
            // over.
            rootView.addView(seekBar, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }

        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        /**
         * The tag is stored as a boxed Int, so a lookup must pass an equal Int, not a string.
         */
        const val VIEW_TAG = 99123
    }
}
