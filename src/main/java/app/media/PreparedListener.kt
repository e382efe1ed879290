/*
 * Reports a prepared MediaPlayer's duration to the callback in whole seconds, so 125400 ms becomes
 * 125.
 */
package app.media

import android.media.MediaPlayer
import app.callback.DurationCallback

class PreparedListener(completion: DurationCallback) : MediaPlayer.OnPreparedListener {
    val completionCallback: Function1<Any?, Any?> = completion

    override fun onPrepared(player: MediaPlayer) {
        completionCallback.invoke(player.duration / 1000)
    }
}
