/*
 * A container view with a static helper that formats durations.
 */
package app.player.preview

import android.content.Context
import android.widget.FrameLayout

/** The media preview panel shown under a bottom dialog. */
class PreviewView(context: Context) : FrameLayout(context) {
    /**
     * e.g. 125 gives 2:05; minutes are not capped, so 3600 gives 60:00.
     */
    companion object {
        /** [seconds] as m:ss. */
        @JvmStatic
        fun formatTime(seconds: Int): String = String.format("%d:%02d", seconds / 60, seconds % 60)
    }
}
