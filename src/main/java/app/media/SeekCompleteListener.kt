/*
 * Mirrors a finished MediaPlayer seek in the presenter's custom player view. The position is
 * converted to seconds before it is shown in both the time label and the seek bar.
 */
package app.media

import android.media.MediaPlayer
import app.player.preview.PreviewView
import app.player.video.VideoPlayerView
import app.smart.presenter.SmartDevicePresenter

class SeekCompleteListener(val controller: SmartDevicePresenter, val player: VideoPlayerView) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) {
        // a flagged seek only clears the flag
        val skipNextSeek = controller.skipNextSeek
        // A null flag counts as false, and clearing a set flag means only one completion is
        // ignored.
        if (skipNextSeek != null && skipNextSeek) {
            controller.skipNextSeek = false
            return
        }
        // Integer division truncates, so 83900 ms becomes 83.
        val currentPosition = player.getCurrentPosition() / 1000
        val customView = controller.getCustomView()
        // Skipped while the view reports isSeeking, so a position the user is moving is not
        // overwritten.
        if (customView != null && !customView.isSeeking) {                // update in UI
            customView.binding.positionText.text = PreviewView.formatTime(currentPosition)
            customView.binding.seekBar.progress = currentPosition
        }
    }
}
