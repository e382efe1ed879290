/*
 * Feeds one untyped value into a DownloadPlayView, with the index fixed at construction choosing
 * how that value is read. The value is taken as a progress number, as an optional exception that
 * settles the play state, or as a clicked view that triggers the view's action.
 */
package app.media

import android.view.View
import app.player.download.DownloadPlayView
import app.player.download.PlayState

class ProgressCallback(val view: DownloadPlayView, val index: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (index) {
            // Any Number is accepted and converted, so an Int 42 animates the ring to 42f.
            0 -> view.binding.progressRing.setProgressWithAnimation((value as Number).toFloat())
            1 -> {
                // A null value means success and sets PLAY, while a non-null exception is printed
                // and sets DOWNLOAD.
                val exception = value as Exception?
                if (exception != null) {
                    System.out.println(exception.localizedMessage)
                    view.setState(PlayState.DOWNLOAD)
                } else view.setState(PlayState.PLAY)
            }
            2 -> {
                value as View
                view.onActionClick()
            }
            else -> {
                value as View
                view.onActionClick()
            }
        }
    }
}
