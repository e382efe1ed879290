/*
 * A container that holds the MediaPlayer whose position it reports.
 */
package app.player.video

import android.content.Context
import android.media.MediaPlayer
import android.widget.FrameLayout

/** The video surface of a [player]. */
class VideoPlayerView(context: Context) : FrameLayout(context) {
    /**
     * Set by the caller; this view neither creates nor releases the player.
     */
    var player: MediaPlayer? = null

    /** The playing position in ms, 0 without a player. */
    fun getCurrentPosition(): Int = player?.currentPosition ?: 0
}
