/*
 * A progress ticker that reschedules itself every second through the presenter's Handler.
 */
package tasks

import android.media.MediaPlayer
import android.os.Handler
import app.smart.presenter.SmartDevicePresenter

/**
 * Kind 4: the media progress ticker. Shows the playing position on the presenter's player view and
 * runs again a second later while the player plays.
 */
class PresenterTask(private val presenter: SmartDevicePresenter, private val kind: Int) : Runnable {
    override fun run() {
        // When host is not a MediaPlayer, run returns without rescheduling, which ends the
        // ticking.
        val player = presenter.host as? MediaPlayer ?: return
        val seconds = player.currentPosition / 1000
        val view = presenter.getCustomView()
        // Skipped while the user drags the seek bar so the thumb does not jump; 61500 ms shows as
        // 61 s.
        if (view != null && !view.isSeeking) {
            view.binding.positionText.text = app.player.preview.PreviewView.formatTime(seconds)
            view.binding.seekBar.progress = seconds
        }
        if (player.isPlaying) (presenter.state as? Handler)?.postDelayed(this, 1000)
    }
}
